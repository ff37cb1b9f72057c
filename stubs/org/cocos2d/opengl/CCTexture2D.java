/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

/** An image from the app's assets; only its pixel size is kept. A missing asset fails, naming it. */
public class CCTexture2D {
	private final String path;
	private final int width, height;

	public CCTexture2D(Context context, String path) {
		this.path = path;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalStateException("missing image asset: " + path, e);
		}
		if (bounds.outWidth <= 0) throw new IllegalStateException("not an image: " + path);
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	public CGSize getContentSize() {
		return new CGSize(width, height);
	}

	@Override
	public String toString() {
		return path;
	}
}
