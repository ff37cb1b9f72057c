/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root of a screen's tree. */
public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
