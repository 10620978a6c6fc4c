/*
 * Static helpers for lottery-style number analysis and small Android chores. Most analysis methods
 * take an Integer array of drawn numbers. They return an int flag, a count or a colon-joined ratio
 * string such as "3:2", and some assume the array is sorted ascending or has a minimum length. The
 * ratio methods pass each number to isOdd, isPrime or isAtMostHalf, and countDistinctDiffs removes
 * duplicates through containsValue. randomUniqueNumbers sorts with IntegerComparator, and the
 * remaining methods convert dp to pixels, pad, truncate, split or URL-encode strings, and draw
 * random numbers.
 */
package com.pelmebex.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class CommonUtils {
    
    /**
     * Adds the unboxed values; an empty array gives 0, and a total beyond int range wraps around.
     */
    public static int sumValues(Integer[] values){
        int sum = 0;
        for(int i=0; i<values.length; i++) {
            sum +=  (int)(values[i]);
        }
        
        return sum;
    }
    
    /**
     * 计算连号串长度(2个数,3个数,4个数),无连号返回0
     */
    public static int maxConsecutiveRun(Integer[] values) {
        // -1 marks that no run has been found. For each start i from 0 to 4 the code checks how
        // far the values climb by exactly one, up to four numbers, and once 3 or 4 is recorded
        // later starts are skipped. Because index i+1 reaches 5, the array needs at least six
        // values. Example {1,2,3,7,8,9}: at i=0 the values go 1, 2, 3, then 7 breaks the run, so 3
        // is returned.
        int maxLen = -1;
        for( int i=0; i<=4; i++) {
            if(((int)values[i] == ((int)values[i+1]-1)) && maxLen <= 2) {
                // These guards keep i+2 and i+3 within index 5, so a run starting at i=4 counts as
                // 2 and one starting at i=3 is capped at 3.
                if(i < 4) {
                    if(((int)values[i+1]) == ((int)values[i+2]-1)) {
                        if(i < 3) {
                            if(((int)values[i+2]) == ((int)values[i+3]-1)) {
                                maxLen = 4;
                            } else {
                                maxLen = 3;
                            }
                        } else {
                            maxLen = 3;
                        } 
                    } else {
                        maxLen = 2;
                    }
                } else {
                    maxLen = 2;
                }
            }
        }
        
        return maxLen == -1 ? 0 : maxLen;
    }
    
    /**
     * 所有两两差值去重,求出不同差值数减去(个数-1)
     */
    public static int countDistinctDiffs(Integer[] values) {
        ArrayList<Number> diffs = new ArrayList<Number>();
        for(int i=0; i< values.length-1; i++) {
            for(int j=i+1; j<values.length;j++) {
                int diff = Math.abs(values[i].intValue() - values[j].intValue());
                if(!containsValue(diffs, diff)) {
                    diffs.add(diff);
                }
            }
        }
        
        // Example {1,2,4}: the differences 1, 3 and 2 are all distinct, giving 3 minus (3-1) = 1.
        return (diffs.size() - (values.length - 1));
    }
    
    public static int rangeSpan(Integer[] values) {
        int span = 0;
        // This equals largest minus smallest only when the values are sorted ascending; an empty
        // array throws.
        span = values[values.length - 1].intValue() - values[0].intValue();
        return span;
    }
    
    /**
     * 最后一个数字是否在前面数字中重复出现
     */
    public static int lastRepeatsEarlier(Integer[] values) {
        int lastContain = 0;
        int lastValue = values[values.length - 1].intValue();
        // Compares the last value with each earlier one and returns 1 on the first match; a
        // one-element array gives 0.
        for(int i=0; i<values.length-1; i++) {
            if(lastValue == values[i].intValue()) {
                lastContain = 1;
                break;
            }
        }
        
        return lastContain;
    }
    
    /**
     * 最后两个数字是否在前面数字中重复出现
     */
    public static int lastTwoRepeatEarlier(Integer[] values) {
        int contain = 0;
        int lastSecondValue = values[values.length - 2].intValue();
        int lastValue = values[values.length - 1].intValue();
        // Only the values before the final two are searched, so the last two equalling each other
        // does not count; the array needs at least two values.
        for(int i = 0; i<values.length-2; i++) {
            if(lastValue == values[i].intValue() || lastSecondValue == values[i].intValue()) {
                contain = 1;
                break;
            }
        }
        
        return contain;
    }
    
    /**
     * 计算奇偶比
     */
    public static String oddEvenRatio(Integer[] values) {
        int oddNums = 0;
        int evenNums = 0;
        for(int i=0; i<values.length; i++) {
            if(1 == isOdd(values[i].intValue())) {
                oddNums++;
            } else {
                evenNums++;
            }
        }
        
        // Example {1,2,3,4,5} gives "3:2".
        return oddNums + ":" + evenNums;
    }
    
    /**
     * 计算素合比
     */
    public static String primeRatio(Integer[] values) {
        int primeNums = 0;
        int compoundNums = 0;
        for(int i=0; i<values.length; i++) {
            // isPrime returns 1 for 0 and 1, so those values land in the first count.
            if(1 == isPrime(values[i].intValue())) {
                primeNums++;
            } else {
                compoundNums++;
            }
        }
        
        return primeNums + ":" + compoundNums;
    }
    
    //判断奇数
    public static int isOdd(int num) {
        int result = 0;
        if(num<0) {
            // The sign is dropped first because Java's % keeps it: -3 % 2 is -1 and would not
            // match 1.
            num = -num;
        }
        
        if(num%2 == 1) {
            result = 1;
        }
        
        return result;
    }
    
    //判断素数
    public static int isPrime(int num) {
        if(num < 0) {
            num = -num;
        }
        
        // Uses trial division up to the square root. 0 and 1 never enter the loop and return 1.
        // Example 9: i=2 leaves a remainder, i=3 divides it, so the result is 0.
        int i = 2;
        while((i*i) <= num) {
            if(num%i == 0) {
                return 0;
            }
            
            i++;
        }
        
        return 1;
    }
    
    /**
     * 计算大中比num为总数n是否不大于n/2
     */
    public static int isAtMostHalf(int num, int n) {
        // Example n=33: 16 gives 32 <= 33, so 1; 17 gives 34, so 0.
        int result = (num*2 <= n) ? 1 : 0;
        return result;
    }
    
    /**
     * 数字补足两位
     */
    public static String padTwoDigits(int number) {
        // Examples: 7 gives "07", 0 gives "00" and -5 gives "-05", while 12 and -12 come back
        // unchanged.
        String strNumber = "0";
        if(number >= 10) {
            strNumber = "" + number;
        } else if(number > 0) { //[1, 9]
            strNumber = "0" + number;
        } else if(0 == number) {
            strNumber = "00";
        } else if((number < 0) && (number > -10)) {  //[-1 -9];
            strNumber = "-0" + -number;
        } else {
            strNumber = "" + number;
        }
        return strNumber;
    }
    
    public static int scaleByDensity(Context ctx, float fromPxValue, float scale) {
        float fScale = 1.0f;
        int iRet = 0;
        final DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // The value is multiplied by scale only at 240 dpi or below; denser screens return it
        // unscaled, and either way it is truncated toward zero.
        if(metrics.densityDpi <= 240) {
            fScale = scale;          
        }
        
        iRet = (int) (fromPxValue * fScale);
        
        return iRet;
    }
    
    public static int dpToPxHalfScale(Context ctx, float dpValue) {
        // Example: 30 gives 15 on a screen of 240 dpi or less, and 30 on denser screens.
        return scaleByDensity(ctx, dpValue, 0.5f);
    }
    
    public static int dpToPx(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 3dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     *    generate random number in range [min, min + max] 
     */
    public static ArrayList randomNumbers(int amount, int min, int max) {
        ArrayList numbers = new ArrayList();
        // (int)(Math.random()*n) lies in [0, max], % n leaves it unchanged, and min shifts it, so
        // min=1 and max=9 yields 1 to 10. An amount of 0 or less gives an empty list.
        int n = max + 1;
        for(int i=0; i<amount; i++) {
            int number = ((int) (Math.random() * n) % n) + min;
            
            numbers.add(number);
        }
        
        return numbers;
    }
    
    /**
     *    generate random unique number in range [1, max] 
     */
    public static ArrayList randomUniqueNumbersFrom1(int amount, int max, boolean isSorted) {
        return randomUniqueNumbers(amount, 1, max, isSorted);
    }
    
    /**
     *    generate random unique number in range [min, min + max - 1] 
     */
    public static ArrayList randomUniqueNumbers(int amount, int min, int max, boolean isSorted) {
        ArrayList numbers = new ArrayList();
        boolean isUnique = false;
        // Draws from [min, min+max-1] and redraws any value already in the list, so amount must
        // not exceed max or the retry loop cannot finish. Example: min=1, max=33 draws from 1 to
        // 33.
        int n = max;
        for(int i=0; i<amount; i++) {
            isUnique = false;
            
            while(!isUnique) {
                int number = ((int) (Math.random() * n) % n) + min;
                isUnique = true;
                for(int j=0; j<numbers.size(); j++) {
                    int value = (Integer) numbers.get(j);
                    if(value == number) {
                        isUnique = false;
                        break;
                    }
                }
                
                if(isUnique) {
                    numbers.add(number);
                }
            }
        }
        
        if(isSorted) {
            // The boxed values are put in ascending order.
            Collections.sort(numbers, new IntegerComparator());
        }
        
        return numbers;
    }
    
    /**
     * 获取所在序位
     */
    public static String placeValueName(int totalNum, int index) {
    	String[] values = {};
    	// The labels run from hundreds to ones for 3, from ten-thousands to ones for 5, and from
    	// first to seventh for 7. index must fall inside the chosen array, and any other total
    	// returns an empty string.
    	if(3 == totalNum) {
    		String[] names = {"百位", "十位", "个位"};
    		values = names;
    	} else if(5 == totalNum) {
    		String[] names = {"万位", "千位", "百位", "十位", "个位"};
    		values = names;
    	} else if(7 == totalNum) {
    		String[] names = {"第一位", "第二位", "第三位", "第四位", "第五位", "第六位", "第七位"};
    		values = names;
    	} else {
    		return "";
    	}
    	
    	return values[index];
    }
    
    public static String insertNewlines(String value) {
    	String valueWithNewLine = "";
    	if(TextUtils.isEmpty(value)) {
    		return valueWithNewLine;
    	}
    	
    	// Every character except the last is followed by a newline, so "abc" becomes "a\nb\nc";
    	// null or empty input gives an empty string.
    	for(int i=0; i<value.length(); i++) {
    		valueWithNewLine += value.charAt(i) + ((i < value.length()-1) ? "\n" : "");
    	}
    	
    	return valueWithNewLine;
    }
    
    public static int binomialCoefficient(int n, int c) {
        int ret;
        // Out-of-range arguments give 0, and C(n,0) and C(0,0) give 1.
        if ((n < 0) || (c < 0) || (c > n)) {
            ret = 0;
        } else if ((n == 0) || (c == 0)) {
            ret = 1;
        } else if (c > (n / 2.0)) {
            ret = binomialCoefficient(n, n - c);
        } else {
            // Sums the logs of the numerator terms n down to n-c+1, subtracts the logs of c!, then
            // exponentiates and rounds to absorb floating error. Example C(5,2): ln5+ln4-ln2-ln1 =
            // ln10, which gives 10.
            double answer = 0;
            for (int i = n; i >= (n - c + 1); i--) {
                answer += Math.log(i);
            }

            for (int i = c; i >= 1; i--) {
                answer -= Math.log(i);
            }

            ret = (int) (Math.round(Math.exp(answer)));
        }

        return ret;
    }
   
    public static String urlEncode(String urlToEncode) {
    	String enCodedUrl = urlToEncode;
        try {
            // Encoding of parameter values using UTF-8 scheme
            enCodedUrl = URLEncoder.encode(enCodedUrl, "utf-8");
            // URLEncoder writes spaces as "+", which this turns into %20, so "a b" becomes
            // "a%20b". If encoding throws, the input is returned unchanged.
            enCodedUrl = enCodedUrl.replaceAll("\\+", "%20");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return enCodedUrl;
    }
    
    public static String truncateWithEllipsis(String value, int maxLen) {
    	return truncateTo(value, maxLen, "...");
    }
    
    public static String truncateTo(String value, int maxLen, String ellipsis) {
    	// Null or empty text, or a maxLen of 0 or less, gives an empty string.
    	if(TextUtils.isEmpty(value) || value.length() <= 0 || maxLen <= 0) {
    		return "";
    	}
    	
    	if(value.length() > maxLen) {
    		// Example: "abcdef" with maxLen 3 becomes "abc...", so the result can exceed maxLen by
    		// the length of ellipsis.
    		value = value.substring(0, maxLen) + ellipsis;
    	}
    	
    	return value;
    }
    
    public static boolean containsValue(ArrayList diffs, int value) {
        boolean contains = false;
        for (int k = 0; k < diffs.size(); k++) {
             // Each element is cast to Integer and compared by value; an empty list gives false.
             if (((Integer) diffs.get(k)).intValue() == value) {
                contains = true;
                break;
             }
        }
        
        return contains;
    }
    
    public static boolean containsString(final String[] strings, final String searchString) {
       // A null array or null search string gives false, and null elements are skipped rather than
       // compared.
       if (strings == null || searchString == null) {
           return false;
       }
       for (int i = 0; i < strings.length; i++) {
           final String str = strings[i];
           if (str != null && str.equals(searchString)) {
               return true;
           }
       }
       return false;
    }
    
    /**
     * 计算各区间个数
     * @param values 中奖号码
     * @param interval 数字区间
     * @return 区间内数量
     */
    public static String zoneCounts(Integer[] values, int interval) {
    	int firstZoneCount = 0;
    	int secondZoneCount = 0;
    	int lastZoneCount = 0;
    	for(int i=0; i<values.length; i++) {
    		// Zones are 1-based blocks of width interval, so interval must be nonzero. Example
    		// with interval 11: 1 to 11 is zone 0, 12 to 22 is zone 1, and anything higher goes to
    		// the last count.
    		int currentZone = (values[i].intValue() - 1)/interval;
    		if(0 == currentZone) {
    			firstZoneCount++;
			} else if(1 == currentZone) {
				secondZoneCount++;
			} else {
				lastZoneCount++;
			}
    	}
    	
    	return firstZoneCount + ":" + secondZoneCount + ":" + lastZoneCount;
    }
    
    /**
     * 计算阈值比
     * @param values 中奖号码
     * @param sum 比较基准
     * @return 不大于一半的个数:大于一半的个数
     */
    public static String thresholdRatio(Integer[] values, int sum) {
    	int bigEqThreshold = 0;
    	int smallThreshold = 0;
    	for(int i=0; i<values.length; i++) {
    		// bigEqThreshold counts the values whose double is at most sum and is written first.
    		// Example with sum 35: 17 goes to the first count and 18 to the second.
    		if(1 == isAtMostHalf(values[i].intValue(), sum)) {
    			bigEqThreshold++;
    		} else {
    			smallThreshold++;
    		}
    	}
    	
    	return bigEqThreshold+":"+smallThreshold;
    }
    
}
