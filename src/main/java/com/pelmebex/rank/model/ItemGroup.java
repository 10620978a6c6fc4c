/*
 * Groups a title with a raw list of items; both start non-null.
 */
package com.pelmebex.rank.model;

import java.util.ArrayList;

/**
 * 分组结构
 */
public class ItemGroup {
    public String title = "";
    public ArrayList items = new ArrayList();
}
