/*
 * Shows a list of image URLs as a swipeable full-screen gallery in a cancelable dialog, with a
 * centred "current / total" counter over the pages. The constructor inflates the layout and
 * stretches the content panel to the screen size before any images are added. openImages is the
 * entry point: it builds the dialog, passes a DismissClickListener bound to that dialog into
 * showImages, and then shows it. showImages adds a ViewPager fed by ImagePagerAdapter and a
 * TipNumber counter. The pager's page-change listener gets this dialog and the URL list.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;

import java.util.ArrayList;

public class ImagesDialog extends Dialog {

    /**
     * Counter view created by showImages and left null until then; package-private, so other
     * classes in this package can read it.
     */
    TipNumber tipNumber;

    /**
     * 内容面
     */
    private RelativeLayout imagesLayout;

    public ImagesDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    /**
     * Does nothing when the list is null or empty, the listener is null or the index is negative,
     * which leaves an empty dialog.
     */
    public void showImages(ArrayList<String> imageUrls, int currentIndex,
                           View.OnClickListener dismissClickListener) {
        if (imageUrls != null && imageUrls.size() > 0
                && dismissClickListener != null && currentIndex >= 0) {
            final ViewPager pager = new ViewPager(getContext());
            final ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(
                    this, imageUrls, dismissClickListener);
            pager.setAdapter(imagePagerAdapter);
            // The listener is attached after this call, so the counter text for the starting page
            // is set by hand further down.
            pager.setCurrentItem(currentIndex);
            // Keeps every page alive off screen, so memory grows with the number of images.
            pager.setOffscreenPageLimit(imageUrls.size());
            String startNumber = " ";
            String middleNumber = " / ";
            String endNumber = " ";

            pager.setOnPageChangeListener(new PageIndicatorListener(this, imageUrls));
            imagesLayout.addView(pager);

            RelativeLayout.LayoutParams numerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            numerParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE);
            
            numerParams.setMargins(0, CommonUtils.dpToPxHalfScale(getContext(), 80.0F),
                    0, 0);

            tipNumber = new TipNumber(getContext());
            // Counter is one-based, e.g. currentIndex 2 with 5 URLs gives " 3 / 5 ".
            tipNumber.setText(startNumber + (currentIndex + 1) + middleNumber
                    + imageUrls.size() + endNumber);
            tipNumber.color = 0x44999999;
            imagesLayout.addView(tipNumber, numerParams);
        }
    }

    private void initViews() {

        // Must run before findViewById, which searches the content set here.
        setContentView(LayoutResIds.layout_images_window);

        imagesLayout = (RelativeLayout) findViewById(ViewIds.images_layout);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The cast requires the panel's parent in layout_images_window to be a FrameLayout;
        // another parent type throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagesLayout
                .getLayoutParams();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Sized to the full display in pixels, taken once when the dialog is built.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        imagesLayout.setLayoutParams(layoutParams);

    }

    /**
     * Returns null when context or imageUrls is null, or when building or showing the dialog
     * throws; callers must null-check the result.
     */
    public static ImagesDialog openImages(Context context,
                                          ArrayList<String> imageUrls, int currentIndex) {
        ImagesDialog imagesDialog = null;
        if (context != null && imageUrls != null) {
            try {
                imagesDialog = new ImagesDialog(context,
                        ResourceIds.common_dialog);
                imagesDialog.showImages(imageUrls, currentIndex,
                        new DismissClickListener(imagesDialog));
                imagesDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                imagesDialog = null;
            }
        }

        return imagesDialog;
    }
}
