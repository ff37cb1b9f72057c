/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene graph: a place in the tree, plain geometry values, its running actions and
 * its scheduled selectors. The director advances actions and selectors only for nodes in the
 * running scene.
 */
public class CCNode {
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final CGPoint position = CGPoint.ccp(0, 0);
	private final CGPoint anchor = CGPoint.ccp(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int tag;
	private final ArrayList<CCAction.Run> actions = new ArrayList<CCAction.Run>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();

	/** A scheduled selector: interval 0 runs every frame. */
	private static class Timer {
		final Method method;
		final float interval;
		float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** A child that already has a parent moves here. z only orders drawing, which does not happen. */
	public void addChild(CCNode child, int z) {
		if (child.parent != null) {
			child.parent.children.remove(child);
			child.parent = null;
			CCDirector.sharedDirector().nodeLeft();
		}
		children.add(child);
		child.parent = this;
		CCDirector.sharedDirector().nodeEntered(child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || child.parent != this) return;
		children.remove(child);
		child.parent = null;
		CCDirector.sharedDirector().nodeLeft();
		if (cleanup) child.cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.removeChild(this, cleanup);
	}

	/** Stops the actions and selectors of this node and its subtree. */
	private void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : children) child.cleanup();
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchor.x = x;
		anchor.y = y;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public CGSize getContentSize() {
		return new CGSize(0, 0);
	}

	/** In the parent's coordinates: origin = position - anchor x size x scale; rotation ignored. */
	public CGRect getBoundingBox() {
		CGSize s = getContentSize();
		float w = s.width * scaleX, h = s.height * scaleY;
		return new CGRect(position.x - anchor.x * w, position.y - anchor.y * h, w, h);
	}

	public void runAction(CCAction action) {
		actions.add(action.start(this));
	}

	public void stopAllActions() {
		actions.clear();
	}

	public int numberOfRunningActions() {
		return actions.size();
	}

	/** Calls this node's public name(float) every frame. */
	public void schedule(String name) {
		schedule(name, 0);
	}

	/** Calls this node's public name(float) every interval seconds; an unknown name does nothing. */
	public void schedule(String name, float interval) {
		try {
			timers.put(name, new Timer(getClass().getMethod(name, float.class), interval));
		} catch (NoSuchMethodException e) {
			// nothing to call
		}
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	/** Advances this node's actions by dt; an action stopped meanwhile is not advanced. */
	void stepActions(float dt) {
		for (CCAction.Run run : new ArrayList<CCAction.Run>(actions)) {
			if (actions.contains(run) && run.step(dt) >= 0) actions.remove(run);
		}
	}

	void stepTimers(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers.values())) {
			if (!timers.containsValue(timer)) continue;
			if (timer.interval <= 0) {
				perform(this, timer.method, dt);
			} else if ((timer.elapsed += dt) >= timer.interval) {
				timer.elapsed -= timer.interval;
				perform(this, timer.method, timer.interval);
			}
		}
	}

	/** Calls the target's public method name(argType) with arg: how callbacks reach the game. */
	public static void perform(Object target, String name, Class<?> argType, Object arg) {
		try {
			perform(target, target.getClass().getMethod(name, argType), arg);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public " + name + "(" + argType.getSimpleName() + ") in "
					+ target.getClass().getName(), e);
		}
	}

	private static void perform(Object target, Method method, Object arg) {
		try {
			method.setAccessible(true);
			method.invoke(target, arg);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
