package unnamed;

import android.content.res.Resources;

import com.mibenor.pdfconverter.R;

import javax.inject.Inject;

/** The house promo of another app, from the string resources. */
public class PromoProvider {

    private final Resources resources;

    @Inject
    public PromoProvider(Resources resources) {
        this.resources = resources;
    }

    public PromoObject getPromoObject() {
        // A new object each call, read from the current resources, so it follows the locale.
        return new PromoObject(resources.getString(R.string.promoTitle), resources.getString(R.string.promoText));
    }
}
