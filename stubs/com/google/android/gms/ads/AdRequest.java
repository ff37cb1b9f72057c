/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** An ad request, built by new AdRequest.Builder().addTestDevice(testDeviceId).build(). */
public class AdRequest {
	final String testDevice;

	private AdRequest(String testDevice) {
		this.testDevice = testDevice;
	}

	/** The request's builder. */
	public static class Builder {
		private String testDevice;

		/** Names a test device. */
		public Builder addTestDevice(String deviceId) {
			testDevice = deviceId;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevice);
		}
	}
}
