/*
 * Shows the pages held in the shared BitmapPreviewModel in a ViewPager, one ImageView per page,
 * opening at the page in the index extra (0 by default). The adapter reads the model's list
 * directly, so the pages must already be set in the model before this screen opens.
 */
package com.mibenor.pdfconverter.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import unnamed.BitmapPreviewModel;
import unnamed.PageBitmap;

/** The pages of the shared model, one at a time, opened at the page of the index extra. */
public class PrevPagerActivity extends BaseActivity {

    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PageBitmap> pages = BitmapPreviewModel.getInstance().getPages();
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setImageBitmap(pages.get(position).getBitmap());
                // The pager expects the page view to be added to the container here; destroyItem
                // removes it again once the page leaves the pager's retained range.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter because the pager clamps the index to the page count: an
        // index past the end opens the last page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
