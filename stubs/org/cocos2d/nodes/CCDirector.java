/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs the scenes: a frame loop posted on the main looper advances the actions and selectors of
 * the running scene's nodes, and the view's touches go to its touch-enabled layers. Scene changes
 * take effect at the start of the next frame.
 */
public class CCDirector {
	private static CCDirector shared;
	/** The activity of the attached view. */
	public static Activity theApp;

	private Activity activity;
	private Handler handler;
	private boolean looping, paused;
	private long lastFrame;
	private float animationInterval = 1 / 60f;
	private int orientation;
	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private final ArrayList<Runnable> pendingChanges = new ArrayList<Runnable>();
	private CCScene runningScene;
	/** Touch-enabled layers of the running scene, in the order they registered. */
	private final ArrayList<CCLayer> touchLayers = new ArrayList<CCLayer>();

	private final Runnable frame = new Runnable() {
		public void run() {
			handler.postDelayed(this, Math.max(1, (long) (animationInterval * 1000)));
			drawFrame();
		}
	};

	public static CCDirector sharedDirector() {
		if (shared == null) shared = new CCDirector();
		return shared;
	}

	/** A new view runs its own frame loop: one left by an earlier view stops. */
	public void attachInView(CCGLSurfaceView view) {
		stopLoop();
		activity = (Activity) view.getContext();
		theApp = activity;
		handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() {
		return activity;
	}

	public void setDisplayFPS(boolean show) {}

	public void setAnimationInterval(float seconds) {
		animationInterval = seconds;
	}

	/** 2 and 3 are the landscape orientations. */
	public void setDeviceOrientation(int orientation) {
		this.orientation = orientation;
	}

	/** The screen in pixels; in landscape the longer side is the width. */
	public CGSize winSize() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int longer = Math.max(dm.widthPixels, dm.heightPixels), shorter = Math.min(dm.widthPixels, dm.heightPixels);
		return orientation >= 2 ? new CGSize(longer, shorter) : new CGSize(shorter, longer);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/** From the view's coordinates (origin top left) to cocos2d's (origin bottom left). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** How many scenes the stack holds, the running one included. */
	public int getSceneCount() {
		return scenes.size();
	}

	public void runWithScene(CCScene scene) {
		pushScene(scene);
		if (!looping) {
			looping = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	public void replaceScene(CCScene scene) {
		popScene();
		pushScene(scene);
	}

	public void pushScene(final CCScene scene) {
		pendingChanges.add(new Runnable() {
			public void run() {
				scenes.add(scene);
			}
		});
	}

	/** Back to the scene under the running one; popping the last scene ends the director. */
	public void popScene() {
		pendingChanges.add(new Runnable() {
			public void run() {
				if (!scenes.isEmpty()) scenes.remove(scenes.size() - 1);
			}
		});
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Stops the loop and drops every scene. */
	public void end() {
		stopLoop();
		scenes.clear();
		pendingChanges.clear();
		runningScene = null;
		touchLayers.clear();
	}

	private void stopLoop() {
		if (handler != null) handler.removeCallbacks(frame);
		looping = false;
	}

	private void drawFrame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (paused) return;
		applySceneChanges();
		if (runningScene == null) return;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		collect(runningScene, nodes);
		for (CCNode node : nodes) {
			if (isRunning(node)) node.stepActions(dt);
		}
		for (CCNode node : nodes) {
			if (isRunning(node)) node.stepTimers(dt);
		}
	}

	private void applySceneChanges() {
		if (pendingChanges.isEmpty()) return;
		ArrayList<Runnable> changes = new ArrayList<Runnable>(pendingChanges);
		pendingChanges.clear();
		for (Runnable change : changes) change.run();
		if (scenes.isEmpty()) {
			end();
			return;
		}
		CCScene top = scenes.get(scenes.size() - 1);
		if (top != runningScene) {
			runningScene = top;
			touchLayers.clear();
			nodeEntered(top);
		}
	}

	private static void collect(CCNode node, ArrayList<CCNode> into) {
		into.add(node);
		for (CCNode child : node.getChildren()) collect(child, into);
	}

	/** True while the node is in the running scene's tree. */
	private boolean isRunning(CCNode node) {
		while (node.getParent() != null) node = node.getParent();
		return node == runningScene && node != null;
	}

	/** A subtree joined a node: its touch-enabled layers register if it is in the running scene. */
	void nodeEntered(CCNode subtree) {
		if (!isRunning(subtree)) return;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		collect(subtree, nodes);
		for (CCNode node : nodes) {
			if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled() && !touchLayers.contains(node))
				touchLayers.add((CCLayer) node);
		}
	}

	/** A subtree left its parent: layers no longer in the running scene unregister. */
	void nodeLeft() {
		for (CCLayer layer : new ArrayList<CCLayer>(touchLayers)) {
			if (!isRunning(layer)) touchLayers.remove(layer);
		}
	}

	/** A layer enabled or disabled its touches. */
	public void setTouchEnabled(CCLayer layer, boolean enabled) {
		if (!enabled) touchLayers.remove(layer);
		else nodeEntered(layer);
	}

	/** Every registered layer gets the touch, the one registered last first. */
	public void dispatchTouch(MotionEvent event) {
		ArrayList<CCLayer> layers = new ArrayList<CCLayer>(touchLayers);
		for (int i = layers.size() - 1; i >= 0; i--) {
			CCLayer layer = layers.get(i);
			if (!touchLayers.contains(layer)) continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				layer.ccTouchesEnded(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				layer.ccTouchesCancelled(event);
				break;
			default:
				break;
			}
		}
	}
}
