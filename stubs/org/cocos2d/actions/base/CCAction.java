/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * An action is a recipe: each run of it on a node keeps its own progress, so one action object
 * may run on several nodes at once, or twice in one sequence.
 */
public abstract class CCAction {
	protected final float duration;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	/** Starts one run of this action on the node. */
	public abstract Run start(CCNode node);

	public abstract static class Run {
		/** Advances by dt; gives the time left over once the run is done, or a negative number before. */
		public abstract float step(float dt);
	}
}
