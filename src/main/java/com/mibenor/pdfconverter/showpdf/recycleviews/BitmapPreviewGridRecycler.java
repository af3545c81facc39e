/*
 * Shows a two-column grid of page bitmaps and keeps a list of the pages the user has ticked. The
 * constructor injects dependencies, takes the selected-page list from the given BitmapPreviewModel
 * and registers a click listener that opens PrevPagerActivity at the tapped position. For each
 * cell, bindGridViewHolder hands the PageBitmap to PreviewHolder.setData. setData sets the
 * checkbox from the selection list, labels the page and loads the bitmap through Glide. Ticking or
 * unticking a checkbox adds to or removes from that same list and then calls refreshView.
 */
package com.mibenor.pdfconverter.showpdf.recycleviews;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mibenor.pdfconverter.R;
import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.activities.PrevPagerActivity;
import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.widget.AppRecycler;
import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.BitmapPreviewModel;
import unnamed.LogUtil;
import unnamed.Navigator;
import unnamed.PageBitmap;

/**
 * this class will show the bitmaps (converted from pdf),
 * a file will have more than one bitmaps based on the number of pages it has
 */
public class BitmapPreviewGridRecycler extends GridRecyclerWrapper<PageBitmap> {

    public static final String TAG = BitmapPreviewGridRecycler.class.getName();
    public BaseActivity activity;

    @Inject
    public Navigator navigator;

    @Inject
    public AppUtils toaster;

    @Inject
    public Resources resources;
    /**
     * Holds whatever list bitmapPreviewModel.getSelectedPages() returned, with pages matched by
     * equals(); setData reads it to set each checkbox, and the checkbox listener adds to and
     * removes from this object directly.
     */
    public List<PageBitmap> selectedPages;

    public BitmapPreviewGridRecycler(BaseActivity activity, BitmapPreviewModel bitmapPreviewModel) {
        super(AppClass.getAppContext());
        // Injection must run before anything reads navigator, toaster or resources, since the
        // click listener and every holder use them later.
        AppClass.getAppComponent().inject(this);
        this.activity = activity;
        this.selectedPages = bitmapPreviewModel.getSelectedPages();
        new ActivityHelper(activity);
        /*set recycler item click listener*/
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<PageBitmap>() {
            @Override
            public void onItemClicked(int position, PageBitmap parsedBitmap, View view) {

                Bundle bundle = new Bundle();
                // Passes the tapped cell's adapter position under the key "index", for example 3
                // for the fourth cell in the grid.
                bundle.putInt("index", position);
                navigator.openActivity(activity, PrevPagerActivity.class, bundle);

            }
        });
    }


    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder h, int position, PageBitmap item) {

        LogUtil.debug(TAG, "bindGridViewHolder() start ");

        /*get the holder*/
        PreviewHolder holder = (PreviewHolder) h;

        holder.setData(item);

        LogUtil.debug(TAG, "bindGridViewHolder() end ");
    }


    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
        /*layout inflater*/
        LayoutInflater inflater = LayoutInflater.from(AppClass.getAppContext());
        /*inflate the grid item view*/
        View v = inflater.inflate(R.layout.adapter_files_within_folder, null, false);
        // Inflating with a null parent drops the layout root's own params, so they are set here:
        // full cell width, and height wrapped to the content.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        /*get the holder*/
        return new PreviewHolder(v);

    }



    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        LogUtil.debug(TAG, "count: " + itemCount);
        return itemCount;
    }


    @Override
    public int gridColumns() {
        // Two cells per row.
        return 2;
    }


    /**
     * holder for a page cell of the grid
     */
    public class PreviewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView infoIcon;
        public TextView pageLabel;
        public CheckBox selectBox;

        public PreviewHolder(View v) {
            super(v);
            pageLabel = v.findViewById(R.id.txtFileExtensionName);
            thumbnail = v.findViewById(R.id.imgDoc);
            infoIcon = v.findViewById(R.id.img_info);
            selectBox = v.findViewById(R.id.idChk);
        }


        /**
         * Holders are recycled between pages, so every piece of view state is set again on each
         * bind rather than assumed.
         */
        public void setData(final PageBitmap item) {

            LogUtil.debug(TAG, "setData() start ");

            infoIcon.setVisibility(View.GONE);
            // The checkbox is set in both directions on every bind, so a reused cell never keeps
            // the tick of the page it showed before.
            if(selectedPages.contains(item)){
                selectBox.setChecked(true);
            }else{
                selectBox.setChecked(false);
            }

            // For page number 5 the label is the localized "page" string followed by " 5".
            pageLabel.setText(resources.getString(R.string.page) + " " + item.getPageNumber());


            // A new listener is installed on each bind so that the captured item is the page now
            // shown in this cell, not an earlier one.
            selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The checkbox has already toggled when onClick runs, so isChecked() gives the
                    // new state.
                    if (selectBox.isChecked()) {
                        toaster.showToast(R.string.selected);
                        // The tick mirrors contains(item), so a page reaches this add only after
                        // being shown unticked.
                        selectedPages.add(item);
                    } else {
                        toaster.showToast(R.string.unSelected);
                        selectedPages.remove(item);
                    }
                    refreshView();
                }
            });


            // The override uses the thumbnail view's current width and height, so Glide sizes the
            // bitmap to whatever the view measures at bind time.
            Glide.with(activity)
                    .load(item.getBitmap())
                    .apply(new RequestOptions().override(thumbnail.getWidth(), thumbnail.getHeight()))
                    .into(thumbnail);


            LogUtil.debug(TAG, "setData() end ");

        }

    }


}
