/*
 * Formats epoch milliseconds as dates using a pattern from the en_US table, and breaks a duration
 * in milliseconds into years, days, hours, minutes and seconds.
 */
package com.telrotro.CoreIO.util;

import java.text.SimpleDateFormat;

public class Time {

	/**
	 * Read once at class load; MessageUtils must already hold an en_US table, otherwise get
	 * returns null and the call fails.
	 */
	private static SimpleDateFormat dateFormater = new SimpleDateFormat(MessageUtils.lang.get("en_US").getOrDefault("dateformat", "dd-MM-yyyy HH:mm:ss"));

	public static String formatDate(long date) {
		return dateFormater.format(date);
	}
	
	public static String formatElapsedTime(long timeDiff){
		// 90061000 ms becomes 90061 s, giving 1 s, then 1 min, then 1 h and 1 day: "1 Day(s) 1
		// Hour(s) 1 Minute(s) 1 Second(s)".
		timeDiff /= 1000;
		int seconds = (int) timeDiff % 60;
		timeDiff /= 60;
		int minutes = (int) timeDiff % 60;
		timeDiff /= 60;
		int hours = (int) timeDiff % 24;
		timeDiff /= 24;
		// days left over after the whole years
		int days = (int) (timeDiff % 365.25);
		timeDiff /= 365.25;
		int years = (int) timeDiff;
		
		// Zero parts are left out, so anything under one second gives an empty string.
		return (years == 0 ? "" : years + " year(s) ") + 
				(days == 0 ? "" :  days + " Day(s) ") + 
				(hours == 0 ? "" : hours + " Hour(s) ") + 
				(minutes == 0 ? "" : minutes + " Minute(s) ") + 
				(seconds == 0 ? "" : seconds + " Second(s)");
	}
}
