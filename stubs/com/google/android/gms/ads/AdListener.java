/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

/** The ad listener. */
public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdClosed() {}

	public void onAdFailedToLoad(int errorCode) {}
}
