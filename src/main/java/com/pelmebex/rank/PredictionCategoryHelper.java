/*
 * Holds the category and type tables for each lottery and builds category button grids from them.
 * parseCategoryData parses the built-in JSON strings into one instance per lottery key. The static
 * getters read those instances back from LotteryConfig.rankMap, so the map must be populated
 * before any of them run. Types are sorted, entries are grouped by their nameKey name, and each
 * button is tagged with its entry's sortKey for click handlers to read.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.api.ApiParsers;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.rank.model.NameKey;
import com.pelmebex.rank.model.RankEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PredictionCategoryHelper {
    /**
     * Matched by array index to lotteryKeys. Each string has a "category" array of id, type and
     * name objects and a "type" array of id and name objects. The second string uses unquoted
     * keys.
     */
    public static String[] categoryJsons = new String[]{"{\"category\":[{\"type\":1,\"id\":1,\"name\":\"红球25码\"},{\"type\":1,\"id\":2,\"name\":\"红球20码\"},{\"type\":1,\"id\":3,\"name\":\"红球12码\"},{\"type\":2,\"id\":4,\"name\":\"红球独胆\"},{\"type\":2,\"id\":5,\"name\":\"红球双胆\"},{\"type\":2,\"id\":6,\"name\":\"红球三胆\"},{\"type\":3,\"id\":7,\"name\":\"红球杀三\"},{\"type\":3,\"id\":8,\"name\":\"红球杀六\"},{\"type\":4,\"id\":9,\"name\":\"蓝球定三\"},{\"type\":4,\"id\":10,\"name\":\"蓝球定五\"},{\"type\":4,\"id\":11,\"name\":\"蓝球杀五\"}],\"status\":0,\"type\":[{\"id\":1,\"name\":\"红球大底\"},{\"id\":2,\"name\":\"红球胆码\"},{\"id\":3,\"name\":\"红球杀码\"},{\"id\":4,\"name\":\"蓝球\"}]}", "{\ncategory: [\n{\ntype: 1,\nid: 23,\nname: \"红球20码\"\n},\n{\ntype: 1,\nid: 24,\nname: \"红球10码\"\n},\n{\ntype: 2,\nid: 25,\nname: \"红球三胆\"\n},\n{\ntype: 2,\nid: 26,\nname: \"红球双胆\"\n},\n{\ntype: 2,\nid: 27,\nname: \"红球独胆\"\n},\n{\ntype: 3,\nid: 28,\nname: \"红球杀六\"\n},\n{\ntype: 3,\nid: 29,\nname: \"红球杀三\"\n},\n{\ntype: 4,\nid: 30,\nname: \"蓝球定六\"\n},\n{\ntype: 4,\nid: 31,\nname: \"蓝球定二\"\n},\n{\ntype: 4,\nid: 32,\nname: \"蓝球定一\"\n},\n{\ntype: 4,\nid: 33,\nname: \"蓝球杀三\"\n}\n],\nstatus: 0,\ntype: [\n{\nid: 1,\nname: \"红球大底\"\n},\n{\nid: 2,\nname: \"红球胆码\"\n},\n{\nid: 3,\nname: \"红球杀码\"\n},\n{\nid: 4,\nname: \"蓝球\"\n}\n]\n}", "{\"category\":[{\"type\":5,\"id\":12,\"name\":\"独胆\"},{\"type\":5,\"id\":13,\"name\":\"双胆\"},{\"type\":5,\"id\":14,\"name\":\"三胆\"},{\"type\":6,\"id\":15,\"name\":\"杀一\"},{\"type\":6,\"id\":16,\"name\":\"杀二\"},{\"type\":7,\"id\":17,\"name\":\"五码组选\"},{\"type\":7,\"id\":18,\"name\":\"六码组选\"},{\"type\":7,\"id\":19,\"name\":\"七码组选\"},{\"type\":8,\"id\":20,\"name\":\"定位3*3*3\"},{\"type\":8,\"id\":21,\"name\":\"定位4*4*4\"},{\"type\":8,\"id\":22,\"name\":\"定位5*5*5\"}],\"status\":0,\"type\":[{\"id\":5,\"name\":\"胆码\"},{\"id\":6,\"name\":\"杀码\"},{\"id\":7,\"name\":\"组选\"},{\"id\":8,\"name\":\"定位\"}]}"};
    public static String[] lotteryKeys = new String[]{"shuangseqiu", "daletou", "fucai3d"};
    /**
     * Both maps are filled by ApiParsers.parseRankData. entryMap is looked up by sortKey-style
     * keys such as a fragment's userSessionId, and getTypeIndex casts the typeMap values to
     * NameKey.
     */
    public HashMap typeMap;
    public HashMap entryMap;

    public PredictionCategoryHelper() {
        this.typeMap = new HashMap();
        this.entryMap = new HashMap();
    }

    /**
     * Returns a map from lottery key to parsed helper. A JSONException in any string discards the
     * helpers already parsed and returns an empty map.
     */
    public static HashMap parseCategoryData() {
        HashMap map;
        try {
            map = new HashMap();
            for (int i = 0; i < lotteryKeys.length; i++) {
                PredictionCategoryHelper helper = ApiParsers.parseRankData(new JSONObject(categoryJsons[i]));
                map.put(lotteryKeys[i], helper);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return new HashMap();
        }
        return map;
    }

    /**
     * A null typeMap yields a fresh empty map that is not stored back. A lottery key missing from
     * rankMap is not handled here.
     */
    public static HashMap getTypeMap(String lotteryKey) {
        return (((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).typeMap == null) ? new HashMap() : ((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).typeMap;
    }

    /**
     * The order depends on the compareTo of the stored values; the returned list is a new copy on
     * each call.
     */
    public static ArrayList getSortedTypes(String lotteryKey) {
        ArrayList types = new ArrayList(getTypeMap(lotteryKey).values());
        Collections.sort(types);
        return types;
    }

    public static HashMap getEntryMap(String lotteryKey) {
        return (((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).entryMap == null) ? new HashMap() : ((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).entryMap;
    }

    public static ArrayList getSortedEntries(String lotteryKey) {
        ArrayList types = new ArrayList(getEntryMap(lotteryKey).values());
        Collections.sort(types);
        return types;
    }

    /**
     * An empty or null sortKey returns null without touching rankMap.
     */
    public static RankEntry getEntry(String lotteryKey, String sortKey) {
        return TextUtils.isEmpty(sortKey) ? null : ((RankEntry) ((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).entryMap.get(sortKey));
    }

    public static ArrayList getEntriesByType(String lotteryKey, String type) {
        return filterByType(getSortedEntries(lotteryKey), type);
    }

    /**
     * Keeps the RankEntry items whose nameKey name equals type, preserving the input order.
     */
    public static ArrayList filterByType(ArrayList list, String type) {
        ArrayList ans = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RankEntry entry = (RankEntry) iterator.next();
            if (type.equals(entry.nameKey.name))
                ans.add(entry);
        }
        return ans;
    }

    /**
     * Gives the position of the entry's type within getSortedTypes. It returns 0 both when the
     * sortKey matches no entry and when the type is not found, so 0 is ambiguous.
     */
    public static int getTypeIndex(String lotteryKey, String sortKey) {
        int index;
        RankEntry entry = getEntry(lotteryKey, sortKey);
        if (entry != null) {
            ArrayList ans = getSortedTypes(lotteryKey);
            for (index = 0; index < ans.size(); index++) {
                if (((NameKey) ans.get(index)).name.equals(entry.nameKey.name))
                    return index;
            }
            index = 0;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Joins the sortKeys of all entries in the type at this sorted position. For example, entries
     * with keys 4, 5 and 6 give "4,5,6", and an out-of-range index gives "".
     */
    public static String joinEntryKeys(String lotteryKey, int index) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        ArrayList types = getSortedTypes(lotteryKey);
        if (index >= 0 && index < types.size()) {
            ArrayList entries = getEntriesByType(lotteryKey, ((NameKey) types.get(index)).name);
            for (int j = 0; j < entries.size(); j++) {
                RankEntry nk = (RankEntry) entries.get(j);
                sb.append(nk.sortKey);
                if (j < entries.size() - 1)
                    sb.append(",");
            }
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Adds nothing when context or layout is null. Otherwise it lays out each sorted type's
     * entries in rows of uinStyle buttons, and uinStyle must be positive since it is a modulus.
     */
    public static void populateCategoryButtons(Context context, String lotteryKey, LinearLayout layout, View.OnClickListener l, boolean showLabel, boolean showEntry, int drawableId, int uinStyle) {
        if (context != null && layout != null) {
            ArrayList types = getSortedTypes(lotteryKey);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (NameKey nk : (ArrayList<NameKey>) types) {
                ArrayList entries = getEntriesByType(lotteryKey, nk.name);
                ViewGroup row = null;
                for (int i = 0; i < entries.size(); i++) {
                    // start a new row every uinStyle entries
                    if (i % uinStyle == 0) {
                        // The label is added before each new row, so a type spanning two rows
                        // shows its label twice.
                        if (showLabel) {
                            TextView title = new TextView(context);
                            title.setText(" " + nk.value);
                            layout.addView(title);
                        }
                        row = (ViewGroup) inflater.inflate(LayoutResIds.predication_category_row,
                                layout,
                                false);
                        layout.addView(row);
                    }
                    RankEntry entry = (RankEntry) entries.get(i);
                    TextView btn = (TextView) inflater.inflate(LayoutResIds.predication_category_entry, row, false);
                    btn.setText(entry.name);
                    btn.setBackgroundResource(drawableId);
                    btn.setOnClickListener(l);
                    int pading = CommonUtils.dpToPxHalfScale(context, 30.0F);
                    btn.setPadding(0, pading, 0, pading);
                    // Click listeners, such as CategoryClickListener, read this tag back as the
                    // entry's key.
                    btn.setTag(entry.sortKey);
                    if (showEntry) {
                        // The selection state persists per entry under a preference key built from
                        // sortKey, defaulting to unselected.
                        btn.setSelected(PrefsManager.getInstance().getBooleanOrDefault("__kuspcp_" + entry.sortKey, false));
                    }
                    row.addView(btn);
                }
            }
        }
    }
}
