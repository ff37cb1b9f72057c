/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/** Nothing is animated: the scene shows at once. */
public class CCFlipXTransition {
	public static CCScene transition(float duration, CCScene scene, int orientation) {
		return scene;
	}
}
