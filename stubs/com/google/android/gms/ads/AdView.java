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
	private d_2 adSize;
	private a_2 listener;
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

	public void setAdSize(d_2 adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(a_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void a(c_2 request) {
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
