/*
 * Reports whether the device has an active network that is connected, asking the system
 * ConnectivityManager on each call.
 */
package melrera.essentialword.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class IntenetDetector {
	private Context context;

	public IntenetDetector(Context context) {
		this.context = context;
	}

	/**
	 * False when there is no active network at all (getActiveNetworkInfo gives null) or when one
	 * exists but is not yet connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
