package com.dalrotix.fruits.archery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import com.google.android.gms.ads.AdView;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android would and plays it as a player would: touches, back presses, time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<GameActivity> controller;
	GameActivity activity;

	/** The interstitial's counters start as in a new process. */
	@Before
	public void newProcess() {
		GameActivity.adCount = 0;
		GameActivity.timeCompleted = false;
	}

	@After
	public void closeGame() {
		if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
	}

	/** Starts GameActivity and waits until the menu's buttons have slid in. */
	void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(1.2);
	}

	static void idle(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets time pass a frame at a time until the condition holds. */
	static void idleUntil(Callable<Boolean> condition, double maxSeconds) throws Exception {
		for (double t = 0; t < maxSeconds && !condition.call(); t += 0.016) idle(0.016);
		assertTrue("condition not reached in " + maxSeconds + " s", condition.call());
	}

	/** The layer of the running screen. */
	static CCNode screen() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	static <T> T child(CCNode parent, Class<T> type) {
		for (CCNode node : parent.getChildren()) if (type.isInstance(node)) return type.cast(node);
		throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getClass().getSimpleName());
	}

	/** A touch on the game's view at a point in cocos2d coordinates (origin bottom left). */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		dispatch(MotionEvent.obtain(now, now, action, x, Define.SCREEN_HEIGHT - y, 0));
	}

	/** A touch of two fingers, the second one going down or up. */
	void touchTwo(int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = x0;
		at[0].y = Define.SCREEN_HEIGHT - y0;
		at[1].x = x1;
		at[1].y = Define.SCREEN_HEIGHT - y1;
		long now = SystemClock.uptimeMillis();
		dispatch(MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void dispatch(MotionEvent event) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a node placed in screen coordinates. */
	void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	/** Taps the menu item of a screen that calls the given selector. */
	void tapItem(CCNode screen, String selector) {
		for (CCNode item : child(screen, CCMenu.class).getChildren()) {
			if (((CCMenuItemSprite) item).getSelector().equals(selector)) {
				tap(item);
				return;
			}
		}
		throw new AssertionError("no item " + selector);
	}

	/** Starts GameActivity and taps Play: the round runs once Play has wiggled. */
	Game startRound() {
		launch();
		tapItem(screen(), "Playlabel");
		idle(0.5);
		return (Game) screen();
	}

	/** Drags left of the bow so that it points at the target point, and lets go. */
	void shootAt(Game game, float x, float y) {
		CGPoint bow = child(game, Bow.class).player.getPosition();
		float dragX = bow.x - 0.1f * (x - bow.x), dragY = bow.y - 0.1f * (y - bow.y);
		touch(MotionEvent.ACTION_DOWN, dragX, dragY);
		touch(MotionEvent.ACTION_MOVE, dragX, dragY);
		touch(MotionEvent.ACTION_UP, dragX, dragY);
	}

	/** A shot steeply up, over every fruit: a miss. */
	void shootMiss(Game game) {
		CGPoint bow = child(game, Bow.class).player.getPosition();
		shootAt(game, bow.x + 10, bow.y + 100);
	}

	/**
	 * A point the given distance up the bow's 70 degree line: left of where fruit flies, so a
	 * shot there meets only the fruit that a test places.
	 */
	static CGPoint clearShot(Game game, float distance) {
		CGPoint bow = child(game, Bow.class).player.getPosition();
		return CGPoint.ccp(bow.x + distance * (float) Math.cos(Math.toRadians(70)),
				bow.y + distance * (float) Math.sin(Math.toRadians(70)));
	}

	/** Stops a fruit at a point on the clear line and shoots at it. */
	Fruit placeAndShoot(Game game, Fruit fruit) {
		CGPoint at = clearShot(game, 200);
		place(fruit, at.x, at.y);
		shootAt(game, at.x, at.y);
		return fruit;
	}

	/** The sprite of a screen that shows the image at the given asset path. */
	static CCSprite sprite(CCNode parent, String path) {
		for (CCNode node : parent.getChildren()) {
			if (node instanceof CCSprite && String.valueOf(((CCSprite) node).getTexture()).equals(path)) return (CCSprite) node;
		}
		throw new AssertionError("no " + path + " on " + parent.getClass().getSimpleName());
	}

	/** The banner, once it has loaded into the layout; else null. */
	AdView banner() {
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView) return (AdView) layout.getChildAt(i);
		}
		return null;
	}

	boolean bannerShown() {
		return banner() != null && banner().getVisibility() == View.VISIBLE;
	}

	/**
	 * Fixes Define.rand so that the round's next bonus (one of nextInt(3)) is the given one:
	 * 0 arrow, 1 shuffle, 2 power.
	 */
	static void nextBonus(final int kind) {
		Define.rand = new Random(7) {
			@Override
			public int nextInt(int bound) {
				return bound == 3 ? kind : super.nextInt(bound);
			}
		};
	}

	/** Shoots the bonus the round launches at 14 s, and waits for the hit. */
	void hitBonus(Game game, Fruit bonus) throws Exception {
		idleUntil(() -> game._targets.contains(bonus), 15);
		placeAndShoot(game, bonus);
		idleUntil(() -> !game._targets.contains(bonus), 1);
	}

	/** Waits for the next fruit the round launches; it is still below the screen. */
	static Fruit launched(final Game game) throws Exception {
		final int before = game._targets.size();
		idleUntil(() -> game._targets.size() > before, 2);
		return game._targets.get(game._targets.size() - 1);
	}

	/** Stops a flying fruit where the test aims. */
	static Fruit place(Fruit fruit, float x, float y) {
		fruit.target.stopAllActions();
		fruit.target.setPosition(x, y);
		return fruit;
	}
}
