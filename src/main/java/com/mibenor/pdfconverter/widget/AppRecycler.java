/*
 * Holds the grid layout kind and the item-click callback type.
 */
package com.mibenor.pdfconverter.widget;

import android.view.View;

public class AppRecycler {

    public enum LayoutType { GRID }

    public interface IRecyclerItemClicked<T> {
        void onItemClicked(int position, T item, View view);
    }
}
