/*
 * Subclasses supply the cell views, the binding and the column count. The base keeps its own copy
 * of the items, builds the RecyclerView in setAdapter and wires each bound cell to the click
 * callback. recyclerView stays null until setAdapter runs, while setItems may come before or after
 * it.
 */
package com.mibenor.pdfconverter.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid adapter over a list of items; setAdapter builds the RecyclerView that shows it.
 */
public abstract class GridRecyclerWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public RecyclerView recyclerView;
    /**
     * setItems copies into this list and getItems hands out the same list, so a caller that
     * changes it must call refreshView afterwards.
     */
    private final List<T> items = new ArrayList<>();
    private AppRecycler.IRecyclerItemClicked<T> itemClicked;

    public GridRecyclerWrapper(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder getGridItemViewHolder(int viewType);

    public abstract void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    public abstract int gridColumns();

    public void setAdapter(AppRecycler.LayoutType layoutType) {
        recyclerView = new RecyclerView(context);
        // Each call builds a new RecyclerView with gridColumns() columns and replaces the field.
        recyclerView.setLayoutManager(new GridLayoutManager(context, gridColumns()));
        recyclerView.setAdapter(this);
    }

    public void setIRecyclerItemClicked(AppRecycler.IRecyclerItemClicked<T> itemClicked) {
        this.itemClicked = itemClicked;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        refreshView();
    }

    public void refreshView() {
        // Rebinds every cell; no per-item change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getGridItemViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the count may be larger than the list (an inserted cell): no item past its end
        T item = position < items.size() ? items.get(position) : null;
        if (itemClicked != null) {
            // The listener is attached on every bind and captures this bind's position and item,
            // so the callback receives what the cell currently shows.
            holder.itemView.setOnClickListener(v -> itemClicked.onItemClicked(position, item, v));
        }
        bindGridViewHolder(holder, position, item);
    }

    @Override
    public int getItemCount() {
        // When a subclass reports a larger count, the cells past the list's end are bound with a
        // null item.
        return items.size();
    }
}
