/*
 * Reports whether the device is online with a single static check on the system
 * ConnectivityManager.
 */
package br.jus.tse.administrativa.jecustomtrust.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtil {

	/**
	 * True when the device has an active network that is connected.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline; a network that exists but is not
		// yet connected also gives false.
		return networkInfo != null && networkInfo.isConnected();
	}
}
