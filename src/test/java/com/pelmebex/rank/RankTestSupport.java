package com.pelmebex.rank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.PageTestSupport;

import java.util.ArrayList;

/**
 * The stand-in server with its experts (data file section "rank": m101 free, m102 paid, ...; the
 * next 双色球 issue is 2025026) and the rank pages opened as the app opens them.
 */
public abstract class RankTestSupport extends PageTestSupport {
    /** Signs in as the data file's account u100. */
    protected void signIn() {
        signIn("u100", "老彩民");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, in layout order. */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> list = new ArrayList<>();
        if (view instanceof TextView)
            list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return list;
    }
}
