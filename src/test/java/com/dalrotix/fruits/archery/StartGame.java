/*
 * Launches the app as Android would by resolving the MAIN/LAUNCHER intent for its own package and
 * setting that activity up under Robolectric. It then advances the main looper so the shared
 * director runs its frames, and prints the running scene's layers, the game state, the main menu's
 * item selectors and positions, and the playing music resource.
 */
package com.dalrotix.fruits.archery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric as
 * Android would, lets the director run for three seconds and prints what the running screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		// Makes the intent explicit, naming the resolved activity.
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class), launch).setup();
		// Scene changes wait for the next posted frame, so without idling getRunningScene stays
		// null and the loop below throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		System.out.println("Launched " + info.activityInfo.name + " on a "
				+ (int) Define.SCREEN_WIDTH + "x" + (int) Define.SCREEN_HEIGHT + " screen");
		for (CCNode layer : scene.getChildren()) System.out.println("Running screen: " + layer.getClass().getSimpleName());
		System.out.println("State: " + Constants.currentState + (Constants.currentState == Define.MAIN_MENU ? " (Define.MAIN_MENU)" : ""));
		for (CCNode layer : scene.getChildren()) {
			if (!(layer instanceof MenuMain)) continue;
			for (CCNode item : ((MenuMain) layer).screenMenu.getChildren()) {
				// Every child of screenMenu must be a CCMenuItemSprite, or this cast throws.
				System.out.println("  menu item " + ((CCMenuItemSprite) item).getSelector() + " at " + item.getPosition());
			}
		}
		// Null means nothing is playing; otherwise it is a resource id, printed by its entry name.
		Integer music = SoundEngine.sharedEngine().getPlayingSound();
		System.out.println("Background music: " + (music == null ? "none"
				: RuntimeEnvironment.getApplication().getResources().getResourceEntryName(music) + ", playing"));
	}
}
