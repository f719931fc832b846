/*
 * Supplies ViewPager pages keyed by the page View itself: isViewFromObject matches by identity,
 * and destroyItem casts that same key back to a View to detach it.
 */
package com.velrivik.locklib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

public class PhotographyPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        new ImageView(null);
        Glide.with((Context) null);
        throw null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast succeeds only when the key handed out for this position is the View that was
        // added to the container; any other key type throws ClassCastException.
        container.removeView((View) object);
    }
}
