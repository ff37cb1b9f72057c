/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Takes a progress timer's percentage from one value to another. */
public class CCProgressFromTo extends CCFiniteTimeAction {
	private final float from, to;

	private CCProgressFromTo(float d, float from, float to) {
		super(d);
		this.from = from;
		this.to = to;
	}

	public static CCProgressFromTo action(float d, float from, float to) {
		return new CCProgressFromTo(d, from, to);
	}

	@Override
	protected Tween begin(final CCNode node) {
		return new Tween() {
			public void update(float t) {
				((CCProgressTimer) node).setPercentage(from + (to - from) * t);
			}
		};
	}
}
