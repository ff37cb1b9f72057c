/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * An action over a duration. A run takes its start values from the node when it starts, then
 * applies its progress t (0..1) every step.
 */
public abstract class CCFiniteTimeAction extends CCAction {
	protected CCFiniteTimeAction(float duration) {
		super(duration);
	}

	/** What a run does with progress t, from the start values it read from the node. */
	protected interface Tween {
		void update(float t);
	}

	/** first and rest in one array, for the actions that combine others. */
	protected static CCAction[] join(CCAction first, CCAction... rest) {
		CCAction[] all = new CCAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
	}

	protected abstract Tween begin(CCNode node);

	@Override
	public Run start(CCNode node) {
		final Tween tween = begin(node);
		return new Run() {
			float elapsed;

			@Override
			public float step(float dt) {
				elapsed += dt;
				if (elapsed >= duration) {
					tween.update(1);
					return elapsed - duration;
				}
				tween.update(elapsed / duration);
				return -1;
			}
		};
	}
}
