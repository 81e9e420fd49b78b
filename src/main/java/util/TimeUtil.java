/*
 * Formats milliseconds as mm:ss, dropping leftover milliseconds; 125000 gives 02:05, and minutes
 * never wrap, so 6000000 gives 100:00.
 */
package util;

public class TimeUtil {
 
	public static String millisecondsToTime(int milliseconds){
		String time = "";
		int seconds = (milliseconds/1000)%60;
		int minutes = (milliseconds/1000)/60;
		if(seconds < 10){
			time = "0" + String.valueOf(seconds); 
		}else{
			time = String.valueOf(seconds);
		}
		if(minutes < 10){
			time = "0" + String.valueOf(minutes) + ":" + time; 
		}else{
			time = String.valueOf(minutes) + ":" + time;
		}
		return time;
	}
}
