/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

/** A sprite shown to a percentage (0..100) in the way its type names. */
public class CCProgressTimer extends CCSprite {
	private int type;
	private float percentage;

	private CCProgressTimer(CCTexture2D texture) {
		super(texture);
	}

	public static CCProgressTimer progress(CCTexture2D texture) {
		return new CCProgressTimer(texture);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
