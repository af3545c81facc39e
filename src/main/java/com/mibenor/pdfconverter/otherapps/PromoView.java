package com.mibenor.pdfconverter.otherapps;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import unnamed.PromoObject;

/** The promo cell: the promoted app's title and text. */
public class PromoView extends TextView {

    public PromoView(Context context) {
        super(context);
        // The padding is in pixels, not dp.
        setPadding(16, 16, 16, 16);
    }

    public void intialize(PromoObject promo, Activity activity) {
        // The title is on the first line and the text below it.
        setText(promo.title + "\n" + promo.text);
    }
}
