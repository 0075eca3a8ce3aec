/*
 * Stand-in for the content SDK's draw feed, as DPSdk.factory().createDraw(params).getFragment() gives it: a vertical
 * pager of pages over DrawFeedAdapter, every page an ad page, shown once the ad service (AdManager.loadDraw) has
 * answered. It selects the page in view and passes on the feed's resume and pause.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.Arrays;

import unnamed.AdManager;
import unnamed.NewsAd;

public class DrawFeedFragment extends Fragment {
    private final DPWidgetDrawParams params;
    private DrawFeedAdapter adapter;

    public DrawFeedFragment(DPWidgetDrawParams params) {
        this.params = params;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new DrawFeedAdapter(0, NewsAd.create(""), params, Arrays.asList(new DrawFeedItem(), new DrawFeedItem(), new DrawFeedItem()));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                adapter.selectPage(position);
            }
        });
        AdManager.getInstance().loadDraw(() -> pager.setAdapter(adapter));
        return pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
    }
}
