// Stand-in for the ad SDK's AdManager: a plain placeholder so the app runs; it serves no ads and uses no network.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	/**
	 * Ignores every argument, whereas the SDK's init uses the app id and secret.
	 */
	public static void init(Context context, String appId, String appSecret, int refreshSeconds, boolean testMode) {
	}
}
