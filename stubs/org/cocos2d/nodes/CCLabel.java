/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;

import org.cocos2d.types.CGSize;

/** A text in a font from the app's assets; its content size is the text's measured size. */
public class CCLabel extends CCSprite {
	private final Paint paint = new Paint();
	private String string;

	private CCLabel(String string, Typeface font, float size) {
		super(null);
		paint.setTypeface(font);
		paint.setTextSize(size);
		this.string = string;
	}

	/** A missing font fails, naming it. */
	public static CCLabel makeLabel(String string, String fontPath, float size) {
		try {
			CCDirector.theApp.getAssets().open(fontPath).close();
		} catch (IOException e) {
			throw new IllegalStateException("missing font asset: " + fontPath, e);
		}
		return new CCLabel(string, Typeface.createFromAsset(CCDirector.theApp.getAssets(), fontPath), size);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	@Override
	public CGSize getContentSize() {
		Paint.FontMetrics m = paint.getFontMetrics();
		return new CGSize(paint.measureText(string), m.descent - m.ascent);
	}
}
