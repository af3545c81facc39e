/*
 * Shows an activity's documents as a two-column grid of file cells, and puts a promo cell at
 * position 1 when a promo object exists and the "isShowPromotionCell" flag is on. Tapping a file
 * cell shows a progress dialog, loads the file on an IO thread, saves its URI in preferences and
 * opens it on the main thread. If loading fails, a dialog offers to delete the file. Each cell
 * shows a cached thumbnail or a default icon, plus info and delete buttons. Every deletion removes
 * the item's cache store entry by path key and posts a "reloadGridFiles" ReloadEvent on the
 * EventBus, so subscribers can reload the grid.
 */
package com.mibenor.pdfconverter.storagechanges;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mibenor.pdfconverter.R;
import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.common.errors.FileException;
import com.mibenor.pdfconverter.helpers.views.FileInfoView;
import com.mibenor.pdfconverter.otherapps.PromoView;
import com.mibenor.pdfconverter.widget.AppRecycler;
import com.mibenor.pdfconverter.widget.GridRecyclerWrapper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.Analytics;
import unnamed.CacheManager;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.FileCache;
import unnamed.FileInfoListener;
import unnamed.FileInfoPopup;
import unnamed.FileItem;
import unnamed.FileLoader;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.PromoObject;
import unnamed.PromoProvider;
import unnamed.RecyclerPresenter;
import unnamed.ReloadEvent;

public class MatchingFilesAppDocGridRecycler extends GridRecyclerWrapper<FileItem> {
    @Inject
    public FileLoader fileLoader;
    @Inject
    public AppClass appContext;
    @Inject
    public DialogHelper dialogHelper;
    @Inject
    public FileOpener fileOpener;
    @Inject
    public FileCache fileCache;
    @Inject
    public RecyclerPresenter recyclerPresenter;
    @Inject
    public PromoProvider promoProvider;
    @Inject
    public Resources resources;
    @Inject
    public Preferences preferences;
    public BaseActivity activity;
    public String logTag = MatchingFilesAppDocGridRecycler.class.getName();
    public PromoObject promoObject;
    public FileInfoPopup fileInfoPopup;
    public PromoView promoView;
    public ProgressDialog progressDialog;


    /**
     * Injection must run before promoProvider is used, and the promo object is read only once
     * here. Because of that, shouldShowPromoCell can change only through the feature flag after
     * construction.
     */
    public MatchingFilesAppDocGridRecycler(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        AppClass.getAppComponent().inject(this);
        this.setAdapter(AppRecycler.LayoutType.GRID);
        promoObject = promoProvider.getPromoObject();
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<FileItem>() {

            @SuppressLint("CheckResult")
            @Override
            public void onItemClicked(int position, FileItem item, View view) {
                // A tap on the promo cell does nothing. With the promo on and items [A, B, C],
                // positions map 0→A, 1→promo, 2→B, 3→C, so tapping position 3 reads
                // getItems().get(2), which is C.
                if (shouldShowPromoCell() && position == 1) {
                    Logger.debug(logTag,"return");
                    return;
                }else{
                    // the promo cell sits at position 1, so later items are shifted by one
                    if (position != 0 && shouldShowPromoCell())
                        item = getItems().get(position-1);
               }

                // This catch only gets exceptions thrown while building or subscribing the chain.
                // Load failures arrive later in the error lambda.
                try {
                    showProgressDialog(activity.getString(R.string.plsWait));
                    // item can be reassigned above, so it is not effectively final and the lambdas
                    // cannot capture it. path and selectedItem are final copies for them to use.
                    String path = item.getFileUri();
                    FileItem selectedItem = item;
                    // Loading runs on the IO scheduler and the results come back on the main
                    // thread, so dismissing the dialog and opening the file happen on the UI
                    // thread.
                    fileLoader.loadFile(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((file) -> {
                        // The URI is stored only after a successful load, so a failed tap leaves
                        // the earlier selection in place.
                        preferences.putString("currentSelectedFileUri", path);

                        hideProgressDialog();
                        fileOpener.openFile(activity, file);

                    }, e -> {
                        hideProgressDialog();
                        ErrorLogger.log(e);
                            Analytics.logEvent("ExtFileSavedIntMemFail");
                            Logger.debug(logTag, "onError", e);
                            int errorMessage;

                            // FileException maps to the "file no longer exists" message, and every
                            // other throwable maps to the generic "unable to process" message.
                            // Both messages lead to the same delete prompt.
                            if (e instanceof FileException) {
                                Log.i("FileException", "FileException : throwable :setIRecyclerItemClicked");
                                Analytics.logEvent("FileNoLongerExist");

                                Logger.error("AllDocsFragment", "Couldn't get path of intent file");
                                errorMessage = R.string.fileNoLongerExist;


                            } else {
                                errorMessage = R.string.unableToProcessFile;
                            }


                            // The button labelled "no" has an empty action. The one labelled "yes"
                            // deletes the file when it has a non-empty path, removes its cache
                            // entry and asks for a reload.
                            dialogHelper.showDialog(activity, R.string.error, errorMessage, R.string.no, () -> {

                            }, R.string.yes, () -> {
                                String filePath= selectedItem.getFilePath();
                                if (!TextUtils.isEmpty(filePath)) {
                                    File fdelete = new File(filePath);
                                    boolean deleted= false;
                                    if (fdelete.exists()) {

                                        deleted=fdelete.delete();
                                    }
                                    // deleted stays false when the file was already missing, so
                                    // the log tells apart a failed delete from an absent file.
                                    Logger.debug(logTag, "isDeleted: " +deleted+" path:"+fdelete.getAbsolutePath());
                                }

                                // The cache entry is removed with the path key, as the delete
                                // button in the cell does.
                                CacheManager.getInstance().getStore().remove(selectedItem.getPathKey());
                                // A reload is posted even when nothing was deleted on disk,
                                // because the cache entry has been removed either way.
                                EventBus.getDefault().post(new ReloadEvent("reloadGridFiles"));
                            });
                            e.printStackTrace();
                        }
                    );


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }


    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
        // View type 1 gives a file cell, and any other type gives a promo cell. The layout is
        // inflated without a parent, so layout params are set by hand for it to fill the column
        // width.
        if (viewType == 1) { //file view
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_appdoc_matching_files, null, false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new FileCellViewHolder(view);
        } else {
            PromoView promoView = new PromoView(activity);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            promoView.setLayoutParams(layoutParams);
            return new PromoCellViewHolder(promoView);
        }

    }

    @Override
    public int gridColumns() {
        // The grid always has two columns, so with the promo on it sits beside the first file
        // cell.
        return 2;
    }

    @Override
    public int getItemCount() {
        // Items [A, B, C] with the promo on give 4 positions. With no items the promo is not
        // counted, and the base class count is used.
        if (getItems().size() > 0 && shouldShowPromoCell())
            return getItems().size() + 1;
        else {
            Logger.debug(logTag, "count");
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 gets type 2, and only while the promo is shown. This must match the
        // checks in onItemClicked and bindGridViewHolder.
        if (shouldShowPromoCell()) {
            if (position == 1)
                return 2;
            else
                return 1;
        } else {
            return 1;
        }
    }


    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder holder, int position, FileItem item) {
        // Position 0 is always bound from the item passed in. With the promo on, positions from 2
        // up read getItems().get(position - 1), so position 2 binds the second item.
        if (position == 0) {
            ((FileCellViewHolder) holder).bindFileItem(item);
        } else {
            if (shouldShowPromoCell()) {
                if (position == 1) {
                    ((PromoCellViewHolder) holder).bindPromo();
                } else {
                    ((FileCellViewHolder) holder).bindFileItem(getItems().get(position - 1));
                }
            } else {

                ((FileCellViewHolder) holder).bindFileItem(item);


            }
        }

    }

    /**
     * Returns the view of the most recently created promo holder, or null if no promo cell has
     * been created yet.
     */
    public PromoView getPromoView() {
        return promoView;
    }

    /**
     * Holds one file cell's views. bindFileItem re-sets every listener, so a recycled holder
     * carries no state from its last item except the info listener, which is cleared there.
     */
    public class FileCellViewHolder extends RecyclerView.ViewHolder {

        public TextView fileNameView;
        public ImageView docImageView;
        public ImageView infoButton;
        public ImageView deleteButton;
        public FileCellViewHolder(View itemView) {
            super(itemView);
            fileNameView = itemView.findViewById(R.id.txtFileName);
            docImageView = itemView.findViewById(R.id.imgDoc);
            infoButton = itemView.findViewById(R.id.img_info);
            deleteButton = itemView.findViewById(R.id.img_delete);
        }

        public void bindFileItem(FileItem item) {

            try {
                String name =item.getFileName();
                fileNameView.setText(name);
                // The thumbnail is looked up by the file path. cachedFile is also captured by the
                // delete action, so that thumbnail is removed along with the file.
                File cachedFile = fileCache.getCachedFile(item.getFilePath());

                String filePath = item.getFilePath();
                if (cachedFile != null) {
                    RequestBuilder<Bitmap> request = Glide.with(appContext).asBitmap();
                    request.load(cachedFile);
                    // The override uses the current view size. Before layout this size can be 0,
                    // and Glide then waits for the view to be measured.
                    request.apply(new RequestOptions().override(docImageView.getWidth(),docImageView.getHeight())).into(docImageView);
                } else {
                    Logger.debug(logTag, "setData () cached file is null");
                    RequestBuilder<Bitmap> request = Glide.with(appContext).asBitmap();
                    request.load(R.drawable.ic_default_app_ext).apply( new RequestOptions().override(docImageView.getWidth(),docImageView.getHeight())).into(docImageView);

                }

                // The info button only gets a listener when the file exists at bind time. On a
                // recycled holder, the listener from an earlier item is cleared first.
                infoButton.setOnClickListener(null);
                if (!TextUtils.isEmpty(filePath)) {
                    File fileInfo = new File(item.getFilePath());
                    if (fileInfo.exists()) {
                        infoButton.setOnClickListener((View view) -> {
                            FileInfoView infoView = new FileInfoView(activity, true);
                            infoView.setShowDelete(false);
                            infoView.setFileInfo(activity, fileInfo, true, new FileInfoListener(this, item));
                            fileInfoPopup = FileInfoPopup.newInstance(infoView);
                            fileInfoPopup.showPopup(activity.getSupportFragmentManager(), "FileInfo");
                        });
                    }
                }


                // The delete icon and listener are set on every bind, so a recycled holder always
                // acts on its current item.
                deleteButton.setImageResource(R.drawable.ic_delete_red_24dp);
                deleteButton.setOnClickListener(view -> {
                    // Here the positive action is the first button. Deletion runs only after
                    // confirmation and removes the file, the cached thumbnail and the cache store
                    // entry, in that order.
                    dialogHelper.showDialog(activity, R.string.confirmation, R.string.fileDelConAnd10Above, R.string.yes, () -> {
                        Analytics.logEvent("MainGridFileDel");


                        if (!TextUtils.isEmpty(filePath)) {
                            File fdelete = new File(filePath);
                            boolean deleted= false;
                            if (fdelete.exists()) {
                                deleted= fdelete.delete();
                            }
                            Logger.debug(logTag, "isDeleted: " +deleted+" path:"+fdelete.getAbsolutePath());
                        }
                        // exists() is read before delete() so the log shows whether a false result
                        // means the thumbnail was already gone.
                        if (cachedFile != null) {
                            boolean isExist = cachedFile.exists();
                            boolean deleted = cachedFile.delete();
                           Logger.debug(logTag, " cached file deleted :" + deleted + " isExist:" + isExist + " :path:" + cachedFile.getAbsolutePath());
                        }

                        String filehashKey= item.getPathKey();
                        Logger.debug(logTag,"pathKey:"+ filehashKey);
                        CacheManager.getInstance().getStore().remove(filehashKey);
                        EventBus.getDefault().post(new ReloadEvent("reloadGridFiles"));

                        // The success toast shows when the path is empty or the file no longer
                        // exists afterwards. A failed delete of an existing file shows no toast,
                        // but the reload has still been posted.
                        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists())
                            Toast.makeText(appContext, R.string.file_delete_successfully, Toast.LENGTH_LONG).show();

                    }, R.string.no, () -> {

                    });
                });

            } catch (OutOfMemoryError error) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both
                // failures are logged, and the cell is left as far as binding got.
                Logger.error("tag", "Message :" + error.getMessage());
                ErrorLogger.log(error);
            } catch (Exception e) {
                Logger.error("tag", "Message :" + e.getMessage());
                ErrorLogger.log(e);
            }
        }


    }



    /**
     * Creating this holder writes its view into the outer promoView field, which getPromoView
     * returns.
     */
    public class PromoCellViewHolder extends RecyclerView.ViewHolder {

        public PromoCellViewHolder(View itemView) {
            super(itemView);
            promoView = (PromoView) itemView;

        }

        public void bindPromo(){
            // With no promo object this leaves the PromoView uninitialised. shouldShowPromoCell
            // requires a promo object, though, so a promo cell is not normally created without
            // one.
            if (promoObject != null) {
                ((PromoView) itemView).intialize(promoObject, activity);
            }
        }



    }

    /**
     * The flag is checked on every call, while promoObject is fixed at construction. A flag change
     * alters the count, view types and click mapping at the next layout or tap.
     */
    public final boolean shouldShowPromoCell() {

        if (promoObject != null && FeatureFlags.isEnabled("isShowPromotionCell"))
            return true;
        else
            return false;

    }



    /**
     * One dialog is created lazily and reused, so repeated taps update the same dialog's message.
     * Any exception from building or showing it is logged and not rethrown.
     */
    public final void showProgressDialog(String message) {
        try {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);

            progressDialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the dialog was never created or is not showing, so it can be called on
     * every result path.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
