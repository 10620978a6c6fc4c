/*
 * Supplies one NetworkImageView page per banner to a ViewPager. When the banner list has entries,
 * each page loads that banner's image and, on click, hands the banner to ItemClickListener;
 * otherwise pages come from the imageUrls list. instantiateItem adds each page to the container
 * and destroyItem removes it. The page view is also the key object, which isViewFromObject
 * compares by identity.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.rank.model.FollowBanner;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private int placeholderRes;

    private ArrayList imageUrls;

    private ArrayList items;

    Context context;

    public ImagePagerAdapter(ArrayList items, Context context) {
        this.imageUrls = new ArrayList();
        this.items = new ArrayList();
        this.placeholderRes = 0;
        this.items = items;
        this.context = context;
    }

    /**
     * A value of 0 or less makes both the loading image and the error image fall back to
     * ic_launcher.
     */
    public void setPlaceholderRes(int i) {
        placeholderRes = i;
    }

    @Override
    public int getCount() {
        // The banner list wins whenever it is non-empty; a null or empty list falls back to
        // imageUrls.
        int i;
        if (items != null && items.size() > 0) {
            i = items.size();
        } else {
            i = imageUrls.size();
        }

        return i;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        boolean flag;
        if (view == obj) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        NetworkImageView networkimageview = new NetworkImageView(viewgroup
                .getContext());
        if (items != null && items.size() > 0) {

            // Items are cast to FollowBanner, so the list must hold only that type.
            FollowBanner followbanner = (FollowBanner) items.get(i);
            networkimageview.setImageUrl(followbanner.imageUrl);
            networkimageview.setOnClickListener(new ItemClickListener(this,
                    followbanner));
        } else {
            networkimageview.setImageUrl((String) imageUrls.get(i));
        }
        // The default and error images resolve the same way: placeholderRes when it is positive,
        // otherwise ic_launcher. For example, 0 gives ic_launcher for both.
        i = placeholderRes;
        int j;
        if (i > 0) {
            j = i;
        } else {
            j = DrawableRes.ic_launcher;
        }

        i = placeholderRes;
        int k;
        if (i > 0) {
            k = i;
        } else {
            k = DrawableRes.ic_launcher;
        }

        networkimageview.setDefaultImageResId(j);
        networkimageview.setErrorImageResId(k);
        viewgroup.addView(networkimageview);
        networkimageview.setScaleType(ImageView.ScaleType.FIT_XY);
        return networkimageview;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ((ViewPager) viewgroup).removeView((View) obj);
    }

}
