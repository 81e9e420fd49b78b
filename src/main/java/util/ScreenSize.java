/*
 * Holds the display's pixel width and height for an activity. getScreenSize must run first,
 * because both getters return zero until it fills the shared DisplayMetrics.
 */
package util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenSize {
	private DisplayMetrics dm;
	private int width;
	private int height;

	public ScreenSize() {
		dm = new DisplayMetrics();		
		this.width = 0;
		this.height = 0;
	}

	public DisplayMetrics getDm() {
		return dm;
	}

	public int getHeight() {
		return height;
	}

	public void getScreenSize(Activity act) {
		Display display = act.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		this.width = dm.widthPixels;
		this.height = dm.heightPixels;
		
	}

	public int getWidth() {
		return width;
	}

}
