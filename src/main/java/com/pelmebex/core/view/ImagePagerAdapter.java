/*
 * Pager adapter that shows one NetworkImageView per URL, loading each image from the network with
 * a loading placeholder and an error image. instantiateItem reuses a view from cachedViews when
 * that slot is non-null, and otherwise builds a new image view. cachedViews is sized to urls and
 * filled with nulls in the constructor, so index checks stay in range. Each page is returned as
 * its own key, so isViewFromObject compares identity and destroyItem removes that same view from
 * the pager.
 */
package com.pelmebex.core.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.core.DrawableRes;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    final ImagesDialog dialog;

    /**
     * 图片的网址.
     */
    private ArrayList urls = new ArrayList();

    /**
     * 缓存的视图集合.
     */
    private ArrayList cachedViews = new ArrayList();

    /**
     * 图片的点击事件.
     */
    View.OnClickListener itemClickListener;

    /**
     * 构造函数.
     *
     * @param urls              图片的网址
     * @param itemClickListener 图片的点击事件
     */
    @SuppressWarnings("unchecked")
    public ImagePagerAdapter(ImagesDialog dialog, ArrayList urls, View.OnClickListener itemClickListener) {
        super();
        this.dialog = dialog;
        this.urls = urls;
        cachedViews = new ArrayList(urls.size());

        // Fills every slot with null so that get(position) works for each page index.
        for (int i = 0; i < urls.size(); i++) {
            cachedViews.add(i, null);
        }

        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * 判断两个对象是否相等.
     *
     * @return 如果两个对象是相等的, 则返回{@code true}
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity is the match test.
        return arg0 == arg1;
    }

    /**
     * 处理页面的添加.
     *
     * @param container 所属的容器
     * @param position  页面的位置
     * @return 新添加的页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object view = null;

        // A cached entry is used only when the list is long enough and the slot is non-null. It is
        // treated as a WebView, and ImageTouchListener turns its touch-up into the item click.
        if (cachedViews != null && cachedViews.size() > position && cachedViews.get(position) != null) {
            try {
                if (itemClickListener != null) {
                    ((WebView) cachedViews.get(position))
                            .setOnTouchListener(new ImageTouchListener(this));
                }
                container.addView((View) cachedViews.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = cachedViews.get(position);
        } else {
            String url = (String) urls.get(position);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            NetworkImageView imageView = new NetworkImageView(dialog.getContext());
            imageView.a = true;
            imageView.b = true;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The loading image shows at once and also serves as the default while the URL loads;
            // img_default replaces it if loading fails.
            imageView.setImageResource(DrawableRes.img_loading_text);
            imageView.setDefaultImageResId(DrawableRes.img_loading_text);

            imageView.setErrorImageResId(DrawableRes.img_default);

            imageView.setImageUrl(url);
            // The position tag lets itemClickListener tell which page was clicked.
            imageView.setTag(position);
            if (itemClickListener != null) {
                imageView.setOnClickListener(itemClickListener);
            }
            container.addView(imageView);
            view = imageView;
        }

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page after notifyDataSetChanged,
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // container is assumed to be a ViewPager; a failed cast or removal is printed and ignored.
        try {
            ((ViewPager) container).removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
