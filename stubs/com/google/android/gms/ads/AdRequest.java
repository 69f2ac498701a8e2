package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdRequest (ad services are not rebuilt): an empty request. */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
