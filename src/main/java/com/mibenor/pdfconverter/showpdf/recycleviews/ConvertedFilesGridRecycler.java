/*
 * Shows a two-column grid of files whose thumbnails and tap targets depend on fileType.
 * FileHolder.setData names each cell after its file. When fileType is "PDF" in any letter case, it
 * loads the cached thumbnail of page 0 from fileHelper; otherwise it hands the file itself to
 * Glide. Tapping a cell opens PdfContentViewActivity for PDFs, with the File in an Intent extra,
 * or PreviewGlideSupFilesActivity through navigator for other types. The info icon, when the
 * layout has one, is wired by FileInfoHelper with this adapter passed along.
 */
package com.mibenor.pdfconverter.showpdf.recycleviews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibenor.pdfconverter.R;
import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.activities.PreviewGlideSupFilesActivity;
import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.showpdf.activities.PdfContentViewActivity;
import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

import java.io.File;

import javax.inject.Inject;

import unnamed.AppUtils;
import unnamed.FileInfoHelper;
import unnamed.LogUtil;
import unnamed.Navigator;

/**
 * this class will show the converted files in a grid,
 * a pdf file shows the thumbnail of its first page
 */
public class ConvertedFilesGridRecycler extends GridRecyclerWrapper<File> {

    public static final String TAG = ConvertedFilesGridRecycler.class.getName();
    public BaseActivity activity;

    @Inject
    public Navigator navigator;
    @Inject
    public AppUtils fileHelper;
    /**
     * Compared case-insensitively with "PDF" in setData; null or any other value takes the non-PDF
     * path for both the thumbnail and the tap.
     */
    public String fileType;

    protected ConvertedFilesGridRecycler() {
        super(null);
    }


    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder h, int position, File item) {

        LogUtil.debug(TAG, "bindGridViewHolder() start ");

        /*get the holder*/
        FileHolder holder = (FileHolder) h;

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
        return new FileHolder(v);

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
     * holder for a file cell of the grid
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView infoIcon;

        public TextView nameText;

        public FileHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txtFileExtensionName);
            thumbnail = v.findViewById(R.id.imgDoc);
            infoIcon = v.findViewById(R.id.img_info);
        }


        /**
         * Holders are recycled between files, so the text, image, click listener and info icon are
         * all set again on every bind.
         */
        public void setData(final File item) {

            LogUtil.debug(TAG, "setData() start ");
            LogUtil.debug(TAG, "Folder name:" + item.getName());
            // Worked out once per bind and captured by the click lambda, so a tap opens the viewer
            // that matches the thumbnail this cell shows.
            boolean isPdf = "PDF".equalsIgnoreCase(fileType);

            /*set the text*/
            nameText.setText(item.getName());

            if(isPdf){
                // Page index 0 asks for the first page's thumbnail. When no cached file comes
                // back, the image view's pending load is cancelled and its image cleared, so a
                // recycled cell shows no other file's picture.
                File cacheFile = fileHelper.getPageThumbnail(item,0);
                if(cacheFile != null){
                    Glide.with(activity)
                            .load(cacheFile)
                            .into(thumbnail);
                }else{
                    LogUtil.debug(TAG,"cache file is null");
                    Glide.with(activity).clear(thumbnail);
                }

            }else{
                // For non-PDF types the file itself is the image source, with no cached thumbnail
                // involved.
                Glide.with(activity)
                        .load(item)
                        .into(thumbnail);
            }


            // Replaced on each bind so that the captured item and isPdf belong to the file now in
            // this cell.
            itemView.setOnClickListener(view -> {
                Intent i;
                Bundle b;
                if(isPdf){
                    i = new Intent(activity,PdfContentViewActivity.class);
                    // File is Serializable, so it travels in the Intent under "file";
                    // isComingFromFileConvertFrag is always false from this grid.
                    i.putExtra("file",item);
                    i.putExtra("isComingFromFileConvertFrag",false);
                    activity.startActivity(i);
                }else{
                    b = new Bundle();
                    // The non-PDF path uses the same "file" key, but inside a Bundle handed to
                    // navigator instead of a direct startActivity.
                    b.putSerializable("file",item);
                    navigator.openActivity(activity, PreviewGlideSupFilesActivity.class, b);
                }

            });
            /*info*/
            if(infoIcon!=null){
                // Runs only when the inflated layout has an img_info view; the adapter itself is
                // passed along with the file.
                FileInfoHelper.setupInfoIcon(infoIcon, activity, item, ConvertedFilesGridRecycler.this);
            }


            LogUtil.debug(TAG, "setData() end ");

        }

    }

}
