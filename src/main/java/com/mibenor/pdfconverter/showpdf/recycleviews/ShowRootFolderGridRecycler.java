/*
 * Shows a two-column grid of folders, each with a name, an image chosen by folder name, an
 * optional info icon and a selection checkbox. The constructor injects dependencies, chooses the
 * cell layout by activity type and reads whether ads are on. setData binds each FolderHolder. The
 * checkbox listener refuses a new tick while selectedFolders already holds an entry, may first
 * show an interstitial ad, and logs changes through Analytics. Tapping a cell opens either
 * ConvertedLayersFoldersActivity for the folder's path or ConvertedFilesWithinFolderActivity,
 * depending on listFolderOnItemClick and the folder name. getListShareFiles and clearSelection let
 * other code read and reset the selection.
 */
package com.mibenor.pdfconverter.showpdf.recycleviews;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibenor.pdfconverter.R;
import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.activities.ConvertedLayersFoldersActivity;
import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.showpdf.activities.ConvertedFilesWithinFolderActivity;
import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityHelper;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.FileInfoHelper;
import unnamed.LogUtil;

public class ShowRootFolderGridRecycler extends GridRecyclerWrapper<File> {

    public static final String TAG = ShowRootFolderGridRecycler.class.getName();
    public BaseActivity activity;

    public boolean listFolderOnItemClick = false;
    /**
     * Default cell layout; the constructor swaps it for adapter_my_folder when hosted by
     * ConvertedLayersFoldersActivity, and FolderHolder null-checks each view, so either layout can
     * lack some of them.
     */
    public int layoutRes = R.layout.adapter_converted_ext;
    /**
     * Set through setIsFromLayers and forwarded as the "isFromLayers" extra when a cell opens
     * ConvertedFilesWithinFolderActivity.
     */
    public boolean isFromLayers;


    @Inject
    public AppUtils toaster;

    @Inject
    public Resources resources;
    @Inject
    public DialogHelper dialogs;

    /**
     * Folders ticked in the grid, compared with File.equals, that is by pathname.
     */
    public List<File> selectedFolders;

    @Inject
    public AppSettings settings;

    @Inject
    public AdManager adManager;

    /**
     * Read once from settings at construction, so a later change in settings does not reach an
     * adapter that already exists.
     */
    public boolean adsEnabled = false;
    /**
     * Holds the result of the last showInterstitialAd call; while it stays false each checkbox
     * click tries again, and once it is true this adapter shows no further interstitials.
     */
    public boolean intAdDisplayed = false;

    public ShowRootFolderGridRecycler(BaseActivity activity) {
        super(AppClass.getAppContext());

        // Must run before settings is read a few lines below, since settings is only filled in by
        // injection.
        AppClass.getAppComponent().inject(this);

        this.activity = activity;
        // Decided here because getGridItemViewHolder inflates layoutRes for every new holder;
        // changing it after holders exist leaves those cells on the old layout.
        if (activity instanceof ConvertedLayersFoldersActivity) {
            layoutRes = R.layout.adapter_my_folder;
        }

        selectedFolders = new ArrayList<>();
        adsEnabled = settings.isAdsEnabled();

        new ActivityHelper(activity);
    }


    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder h, int position, File item) {

        LogUtil.debug(TAG, "bindGridViewHolder() start ");

        /*get the holder*/
        FolderHolder holder = (FolderHolder) h;

        holder.setData(item);

        LogUtil.debug(TAG, "bindGridViewHolder() end ");
    }


    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
        /*layout inflater*/
        LayoutInflater inflater = LayoutInflater.from(AppClass.getAppContext());
        /*inflate the grid item view*/
        View v = inflater.inflate(layoutRes, null, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        /*get the holder*/
        return new FolderHolder(v);

    }


    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        LogUtil.debug(TAG, "count: " + itemCount);
        return itemCount;
    }

    /**
     * Returns the selection list itself, not a copy, so callers see later ticks and any
     * clearSelection.
     */
    public List<File> getListShareFiles() {
        return selectedFolders;
    }

    public void setIsFromLayers(boolean isFromLayers) {
        this.isFromLayers = isFromLayers;
    }


    public void setListFolderOnItemClick(boolean listFolderOnItemClick) {
        this.listFolderOnItemClick = listFolderOnItemClick;
    }

    /*share*/
    public void clearSelection() {
        // The list is emptied before refreshView, so any rebind that follows finds no folder
        // selected.
        selectedFolders.clear();
        refreshView();
    }


    @Override
    public int gridColumns() {
        // Two cells per row.
        return 2;
    }


    /**
     * holder for a folder cell of the grid
     */
    public class FolderHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView infoIcon;
        public CheckBox selectBox;

        public TextView nameText;

        public FolderHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txtName);
            thumbnail = v.findViewById(R.id.idImgCellItem);
            infoIcon = v.findViewById(R.id.img_info);
            selectBox = v.findViewById(R.id.idChk);
        }


        /**
         * Each view is null-checked because the two cell layouts need not contain all four ids.
         */
        public void setData(final File item) {

            LogUtil.debug(TAG, "setData() start ");
            LogUtil.debug(TAG, "Folder name:" + item.getName());

            /*set the text*/
            String name = item.getName();
            if (nameText != null) {
                nameText.setText(name);
            }

            if (thumbnail != null && !TextUtils.isEmpty(name)) {
                // The drawable is looked up by the lowercased name with a "c" prefix, e.g. folder
                // "Word" looks up "cword". An id of 0 means no match, and the image is cleared.
                int imageResId = toaster.getDrawableIdByName("c"+name.toLowerCase());
                if (imageResId != 0) {
                    thumbnail.setImageResource(imageResId);
                } else {
                    thumbnail.setImageDrawable(null);
                }
            }
            /*info*/
            if (infoIcon != null) {
                FileInfoHelper.setupInfoIcon(infoIcon, activity, item, ShowRootFolderGridRecycler.this);
            }
            if (selectBox != null) {
                bindCheckBox(selectBox, item);
            }


            itemView.setOnClickListener(view -> {

               // The match is case-sensitive: "PDF_Files" matches but "pdf_files" does not. A
               // matching name always opens ConvertedFilesWithinFolderActivity, even when
               // listFolderOnItemClick is set.
               boolean isPdf = item.getName().contains("PDF");
                if (listFolderOnItemClick && !isPdf) {
                    Intent intent = new Intent(activity, ConvertedLayersFoldersActivity.class);
                    Bundle b = new Bundle();
                    // Opens the layers screen on this folder's absolute path with both
                    // folder-creation and list flags off.
                    b.putBoolean("isCreateParentFolders", false);
                    b.putBoolean("isListFolders", false);
                    b.putString("rootFolderPath", item.getAbsolutePath());
                    intent.putExtras(b);
                    activity.startActivity(intent);
                } else {
                    Intent i = new Intent(activity, ConvertedFilesWithinFolderActivity.class);
                    i.putExtra("file", item);
                    // isFromLayers is read when the tap happens, so a later setIsFromLayers call
                    // also affects cells already bound.
                    i.putExtra("isFromLayers", isFromLayers);
                    activity.startActivity(i);
                }

            });


            LogUtil.debug(TAG, "setData() end ");

        }


        /**
         * Sets the tick from selectedFolders and installs the listener that keeps the selection to
         * one folder.
         */
        public final void bindCheckBox(CheckBox mCheckBox, File item) {

            if (selectedFolders.contains(item)) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }

            mCheckBox.setOnClickListener(view -> {
                LogUtil.debug(TAG, "start");
                // The size is taken before any change, so the limit below compares against the
                // list as it was before this click.
                int listSize = selectedFolders.size();
                // The ad attempt happens on every click, tick or untick, until one interstitial
                // has been shown.
                if (adsEnabled&&!intAdDisplayed) {

                    intAdDisplayed = adManager.showInterstitialAd(adManager.getInterstitialAd());
                    if(intAdDisplayed){
                        Analytics.logEvent("IntAdShown");
                    }
                    LogUtil.debug(TAG, "isIntAdDisplayed:  " + intAdDisplayed);
                }
                if (mCheckBox.isChecked()) {
                    // With one folder already selected, a new tick is undone: the dialog explains
                    // the limit and the box is set back to unchecked. For example, with "Word"
                    // selected, ticking "Excel" gives listSize 1, so "Excel" is not added.
                    if (listSize >= 1) {
                        Analytics.logLimitEvent("ShareOnlyOneFolSel");
                        dialogs.showMessageDialog(activity, R.string.maxLimit, R.string.onlyOneFolShared, null, true);
                        mCheckBox.setChecked(false);
                        return;
                    }

                    // The list was empty on this path, so the toast count i is always 1 here.
                    boolean isAdded = selectedFolders.add(item);
                    if (isAdded) {
                        Analytics.logEvent("FileSelected");
                        int i = selectedFolders.size();
                        toaster.showToastMessage(String.format(activity.getString(R.string.folderSelected), i));
                    }
                    LogUtil.debug(TAG, "isAdded:" + isAdded);
                } else {
                    // remove returns false when the folder was not in the list, and then no event
                    // is logged and no toast is shown.
                    boolean isRemoved = selectedFolders.remove(item);
                    if (isRemoved) {
                        Analytics.logEvent("FileUnSelected");
                        toaster.showToast(R.string.unSelected);
                    }
                    LogUtil.debug(TAG, "isRemoved: " + isRemoved);
                }
                LogUtil.debug(TAG, "end");
            });
        }

    }

}
