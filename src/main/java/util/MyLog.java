/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package util;

import android.util.Log;

public class MyLog {
	private static String tag = "EXPRESS-QUERY";
	
	public static void debug(String message){
		 Log.d(tag,message);
	}
}
