/*
 * Formats epoch-millisecond timestamps and durations as display strings, using the millisecond
 * unit constants below for arithmetic. formatTimeAgo and formatTimeSince compute elapsed time
 * against System.currentTimeMillis() and pass it to formatDuration, which builds a days, hours and
 * minutes string. The pattern formatters build a new SimpleDateFormat on each call in the default
 * time zone, while formatWeekday fixes GMT+8.
 */
package com.pelmebex.core.app;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {
	
	/**
	 * Unit sizes in milliseconds; day works out to 86,400,000.
	 */
	public static long second = 1000;
	public static long minute = 60 * second;
	public static long hour = 60 * minute;
	public static long day = 24 * hour;
	
    public static String formatDateTime(long time) {
    	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return dateFormat.format(time);
    }
    
    public static String formatDate(long time) {
    	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    	return dateFormat.format(time);
    }
    
    public static String formatMonthDayTime(long time) {
    	DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    	return dateFormat.format(time);
    }
    
    public static String formatWeekdayZh(long time){
    	return formatWeekday(time, "周");
    }
    
    public static String formatWeekday(long time,String prefix){
    	if (prefix == null) {
			prefix = "";
		}
    	Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes the array directly, so
        // a Monday gives 2 and the suffix "一".
        int hour = calendar.get(Calendar.DAY_OF_WEEK);
        String[] week = {"六","日","一","二","三","四","五","六","日"};
        return prefix + week[hour];
    }
    
    public static String currentTimeString() {
    	return String.valueOf(System.currentTimeMillis());
    }
    
    /**
     * 按照差异格式化.
     * @param timeInMs
     * @param suffix
     * @return
     */
	public static String formatTimeAgo(long timeInMs, String suffix) {
		String duration = "不久" + suffix;
		
		// A non-positive time gives "不久" plus the suffix, a time more than a day in the past gives
		// an absolute date, and anything else gives the elapsed duration.
		if (timeInMs <= 0) {
			// nothing to do.
		} else if (timeInMs < System.currentTimeMillis() - day) {
			duration = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(timeInMs);
		} else {
			duration = formatDuration(System.currentTimeMillis() - timeInMs) + suffix;
		}
		
		return duration;
	}
	
	/**
	 * 清查出天，时，分，秒，并按照每个单元格式化.
	 * @return
	 */
	public static String formatDuration(long durationInMs) {
		
		if (durationInMs <= 0) {
			return "不久";
		}
		String duration = "";
		// Worked example: 90,061,000 ms leaves 3,661,000 after one day, 61,000 after one hour, and
		// one minute, giving "1天1时1分".
		int days = (int)(durationInMs / day);
		if (days > 0) {
			duration += days + "天";
		}
		durationInMs -= days * day;
		
		int hours = (int)(durationInMs / hour);
		if (hours > 0) {
			duration += hours + "时";
		}
		durationInMs -= hours * hour;
		
		int minutes = (int)(durationInMs / minute);
		if (minutes > 0) {
			duration += minutes + "分";
		}
		durationInMs -= minutes * minute;
		
		// Seconds are added only when days, hours and minutes are all zero, so 45,000 ms gives
		// "45秒" and 500 ms gives an empty string that becomes "不久".
		if (days + hours + minutes + minutes <= 0) {
			int seconds = (int)(durationInMs / second);
			if (seconds > 0) {
				duration += seconds + "秒";
			}
		}
		
		if (TextUtils.isEmpty(duration.trim())) {
			duration = "不久";
		}
		
		return duration.trim();
	}
	
	public static String formatTimeSince(long since) {
		return formatDuration(System.currentTimeMillis() - since);
	}

    
}
