/*
 * One cell of a prediction row: its numbers, its hit numbers and its checked flag.
 */
package com.pelmebex.common.forum;

import java.util.ArrayList;

public class PredictionCell {

    public boolean checked = true;
    public ArrayList<String> numbers = new ArrayList<String>();
    public ArrayList<String> hitNumbers = new ArrayList<String>();
}
