/*
 * Dagger component over AppModule. Each inject method fills the @Inject members of an already
 * created recycler of that type, using objects from the module or from @Inject constructors.
 */
package com.mibenor.pdfconverter.common;

import com.mibenor.pdfconverter.showpdf.recycleviews.BitmapPreviewGridRecycler;
import com.mibenor.pdfconverter.showpdf.recycleviews.ConvertedFilesGridRecycler;
import com.mibenor.pdfconverter.showpdf.recycleviews.ShowRootFolderGridRecycler;
import com.mibenor.pdfconverter.storagechanges.MatchingFilesAppDocGridRecycler;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(MatchingFilesAppDocGridRecycler recycler);

    void inject(ShowRootFolderGridRecycler recycler);

    void inject(BitmapPreviewGridRecycler recycler);

    void inject(ConvertedFilesGridRecycler recycler);
}
