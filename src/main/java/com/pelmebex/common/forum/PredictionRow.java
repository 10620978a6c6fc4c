/*
 * One prediction row, holding its cells in lottery-option order.
 */
package com.pelmebex.common.forum;

import java.util.ArrayList;

public class PredictionRow {

    public ArrayList<PredictionCell> cells = new ArrayList<PredictionCell>();
}
