package com.pelmebex.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Image view that loads its picture from a URL through the app's image loader, which
 * ApplicationBase initialises. The default image shows while loading and for an empty URL, the
 * error image when loading fails; with setNeedToCircle(true) the picture is drawn round.
 */
public class NetworkImageView extends ImageView {

    /**
     * Flags that the image viewer sets on its pages; nothing reads them.
     */
    public boolean a;
    public boolean b;

    private String url;
    private int defaultImageResId;
    private int errorImageResId;
    private boolean needToCircle;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.url = url;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnFail(errorImageResId);
        if (needToCircle) {
            options.displayer(new CircleBitmapDisplayer());
        }
        ImageLoader.getInstance().displayImage(url, this, options.build());
    }

    public String getUrl() {
        return url;
    }

    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    /**
     * Takes effect at once when a URL is already set.
     */
    public void setNeedToCircle(boolean needToCircle) {
        this.needToCircle = needToCircle;
        if (url != null) {
            setImageUrl(url);
        }
    }
}
