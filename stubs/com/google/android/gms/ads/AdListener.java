package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdListener (ad services are not rebuilt): never called here. */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
