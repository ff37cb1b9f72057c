/*
 * Stand-in for the AdMob SDK (no registry serves it), under the names the game imports: only what
 * the game calls, written from its callers. See stubs/ in the README. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** The banner. There is no network: a load is reported as loaded on the main looper. */
public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	/** Drops a load still pending. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
