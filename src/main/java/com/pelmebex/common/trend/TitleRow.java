package com.pelmebex.common.trend;

import android.graphics.Color;

public class TitleRow extends TextRow {

    /**
     * Smaller base text size than TextRow's 28; it is multiplied by the config scale when drawn.
     */
    public TitleRow() {
        textSize = 24;
        bgColor = Color.parseColor("#f9f9f9");
    }

    /**
     * Adds the title.
     *
     * @param text the text.String
     */
    public void addTitle(String text) {
        ensureTexts();
        texts.add(text);
    }
}
