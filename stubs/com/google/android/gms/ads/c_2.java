/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** An ad request, built by new c_2.a().b(testDeviceId).a(). */
public class c_2 {
	final String testDevice;

	private c_2(String testDevice) {
		this.testDevice = testDevice;
	}

	/** The request's builder. */
	public static class a {
		private String testDevice;

		/** Names a test device. */
		public a b(String deviceId) {
			testDevice = deviceId;
			return this;
		}

		public c_2 a() {
			return new c_2(testDevice);
		}
	}
}
