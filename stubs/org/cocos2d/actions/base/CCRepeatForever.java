/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Restarts its action for ever. */
public class CCRepeatForever extends CCAction {
	private final CCAction action;

	private CCRepeatForever(CCAction action) {
		super(Float.POSITIVE_INFINITY);
		this.action = action;
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public Run start(final CCNode node) {
		return new Run() {
			Run current = action.start(node);

			@Override
			public float step(float dt) {
				float left = current.step(dt);
				while (left >= 0 && action.getDuration() > 0) {
					current = action.start(node);
					left = left > 0 ? current.step(left) : -1;
				}
				return -1;
			}
		};
	}
}
