/*
 * Tests of the main menu and where its buttons lead. They cover the seven items, the music and
 * effects switches and their saved preferences, the settings page with its help and high-score
 * dialogs, the outside links, the exit path through CloseActivity, and the interstitial's
 * one-minute spacing. Each test starts GameActivity through launch and drives it with taps on menu
 * items found by selector name, back presses and looper time. Started intents and dialogs are read
 * through Robolectric shadows.
 */
package com.dalrotix.fruits.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends GameTestBase {

	@Test
	public void theGameStartsOnTheMainMenuWithItsSevenButtonsAndMusic() {
		launch();
		MenuMain menu = (MenuMain) screen();
		assertEquals(Define.MAIN_MENU, Constants.currentState);
		List<String> items = new ArrayList<String>();
		// launch has already waited 1.2 s for the slide-in, so every item's box must lie within
		// the screen's height.
		for (CCNode item : child(menu, CCMenu.class).getChildren()) {
			items.add(((CCMenuItemSprite) item).getSelector());
			CGRect box = item.getBoundingBox();
			assertTrue(box.origin.y >= 0 && box.origin.y + box.size.height <= Define.SCREEN_HEIGHT);
		}
		// The selectors are listed in the order of the menu's children.
		assertEquals(Arrays.asList("Playlabel", "settings", "MoreAppsLabel", "rate_us", "gotoFaceBook1",
				"sound_options", "bg_sound_options"), items);
		assertEquals(R.raw.background, (int) SoundEngine.sharedEngine().getPlayingSound());
	}

	@Test
	public void theSoundButtonsSwitchMusicAndEffectsAndTheNextStartReadsThemBack() {
		launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		tapItem(screen(), "bg_sound_options");
		assertNull(SoundEngine.sharedEngine().getPlayingSound());
		assertFalse(prefs.getBoolean("music", true));
		// addImage hands back the texture cached for that path, so assertSame checks that the
		// button shows the "off" image.
		assertSame(CCTextureCache.sharedTextureCache().addImage("bg sound off.png"), Constants.bg_sound_options_texture.getTexture());
		tapItem(screen(), "bg_sound_options");
		assertEquals(R.raw.background, (int) SoundEngine.sharedEngine().getPlayingSound());
		assertTrue(prefs.getBoolean("music", false));
		assertSame(CCTextureCache.sharedTextureCache().addImage("bg sound on.png"), Constants.bg_sound_options_texture.getTexture());

		tapItem(screen(), "sound_options");
		assertFalse(prefs.getBoolean("sound", true));
		assertSame(CCTextureCache.sharedTextureCache().addImage("sound effects off.png"), Constants.sound_options_texture.getTexture());
		// Music was on again after the second tap, so this tap turns it off. Both switches are now
		// off for the restart check below.
		tapItem(screen(), "bg_sound_options");
		int played = SoundEngine.sharedEngine().getPlayedEffects().size();
		tapItem(screen(), "Playlabel");
		idle(0.5);
		shootMiss((Game) screen());
		// With effects off, the shot plays no effect, so the list of played effects keeps its
		// length.
		assertEquals(played, SoundEngine.sharedEngine().getPlayedEffects().size());

		// a new start, with the switches as a new process has them, reads them back
		controller.pause().stop().destroy();
		// Setting the statics back to true shows that the values read at launch come from the
		// saved preferences.
		Constants.isSoundOn = Constants.isMusicOn = true;
		launch();
		assertFalse(Constants.isSoundOn);
		assertFalse(Constants.isMusicOn);
		assertNull(SoundEngine.sharedEngine().getPlayingSound());
	}

	@Test
	public void settingsShowsHelpAndTheTenBestScoresAndBackHidesItsBanner() {
		launch();
		Constants.database.openDatabase();
		// Twelve scores go in, and only the ten best may be listed, highest first. Sorted, that is
		// 12 down to 3, so row 0 shows 12 and row 9 shows 3.
		for (int score : new int[] {5, 12, 3, 8, 1, 9, 7, 11, 2, 6, 4, 10}) Constants.database.insertValues("score", score);
		Constants.database.closeDatabase();
		tapItem(screen(), "settings");
		// The settings screen replaces the menu within this wait; the banner check waits another
		// 0.1 s.
		idle(1.2);
		Settings settings = (Settings) screen();
		assertEquals(Define.SETTINGS_PAGE, Constants.currentState);
		idle(0.1);
		assertTrue(bannerShown());

		tapItem(settings, "showAlertForHelp");
		idle(0.3);
		// getLatestDialog is the dialog most recently shown, here the help one.
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.ok).performClick();
		assertFalse(help.isShowing());

		tapItem(settings, "show_high");
		idle(0.3);
		Dialog high = ShadowDialog.getLatestDialog();
		LinearLayout list = high.findViewById(R.id.list);
		assertEquals(10, list.getChildCount());
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.index)).getText().toString());
		assertEquals("12", ((TextView) list.getChildAt(0).findViewById(R.id.score)).getText().toString());
		assertEquals("10", ((TextView) list.getChildAt(9).findViewById(R.id.index)).getText().toString());
		assertEquals("3", ((TextView) list.getChildAt(9).findViewById(R.id.score)).getText().toString());
		high.findViewById(R.id.ok).performClick();
		assertFalse(high.isShowing());

		// Back from settings returns to the menu and must hide the banner that settings showed.
		activity.onBackPressed();
		idle(0.1);
		assertTrue(screen() instanceof MenuMain);
		assertFalse(bannerShown());
	}

	@Test
	public void rateFacebookAndMoreAppsOpenTheirLinks() {
		launch();
		tapItem(screen(), "rate_us");
		idle(0.3);
		// getNextStartedActivity takes the intents started since the last call, one by one, so
		// each tap is checked on its own.
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(activity.getString(R.string.app_url), rate.getDataString());

		tapItem(screen(), "gotoFaceBook1");
		idle(0.3);
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Installing this package through the shadow package manager makes the same button choose
		// the "fb" scheme link instead of https.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		tapItem(screen(), "gotoFaceBook1");
		idle(0.3);
		assertEquals("fb", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		tapItem(screen(), "MoreAppsLabel");
		idle(0.3);
		Intent more = shadowOf(activity).getNextStartedActivity();
		// MoreApps is built from the intent the menu started, the way Android would start it.
		MoreApps apps = Robolectric.buildActivity(MoreApps.class, more).setup().get();
		assertNotNull(apps.findViewById(R.id.adView));
		ListView list = apps.findViewById(R.id.listView1);
		assertEquals(6, list.getAdapter().getCount());
		View row = list.getAdapter().getView(5, null, list);
		assertEquals("Create Ghost In Photos", ((TextView) row.findViewById(R.id.txt)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
		// Clicking the last of the six rows must start a view of the link in R.string.ghost.
		list.performItemClick(row, 5, 5);
		assertEquals(apps.getString(R.string.ghost), shadowOf(apps).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOnTheMenuEndsTheGameAndTheCloseScreenLinksItsButtons() {
		startRound();
		// Back on the round opens the pause screen. Its exit.png leads to the menu, where the
		// second back finishes the activity.
		activity.onBackPressed();
		idle(0.1);
		tap(sprite(screen(), "exit.png"));
		idle(0.1);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertNull(SoundEngine.sharedEngine().getPlayingSound());
		// Finishing clears the static scene state as well: the entrance background is null and
		// currentState is 0.
		assertNull(Constants.entrance_bg);
		assertEquals(0, Constants.currentState);
		Intent close = shadowOf(activity).getNextStartedActivity();
		assertEquals(CloseActivity.class.getName(), close.getComponent().getClassName());

		CloseActivity screen = Robolectric.buildActivity(CloseActivity.class, close).setup().get();
		int[] buttons = {R.id.rate, R.id.app1, R.id.app2, R.id.app3, R.id.app4};
		int[] links = {R.string.app_url, R.string.app1_url, R.string.app2_url, R.string.app3_url, R.string.app4_url};
		for (int i = 0; i < buttons.length; i++) {
			ImageView button = screen.findViewById(buttons[i]);
			// Each button shows a color filter while pressed, clears it on release, and then opens
			// the link at the same index.
			press(button, MotionEvent.ACTION_DOWN);
			assertNotNull(button.getDrawable().getColorFilter());
			press(button, MotionEvent.ACTION_UP);
			assertNull(button.getDrawable().getColorFilter());
			assertEquals(screen.getString(links[i]), shadowOf(screen).getNextStartedActivity().getDataString());
		}
		ImageView exit = screen.findViewById(R.id.exit);
		press(exit, MotionEvent.ACTION_DOWN);
		assertNotNull(exit.getDrawable().getColorFilter());

		// the process lives on: the game starts again from the launcher, and plays
		startRound();
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertEquals("10", Constants.arrow_count_Label1.getString());
	}

	/**
	 * Unlike touch, this dispatches straight to a plain view, in its own coordinates with the
	 * origin at the top left.
	 */
	private static void press(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	@Test
	public void theInterstitialShowsFirstThenOnlyOnceItsMinuteHasRunOut() {
		// newProcess has reset adCount, so the first visit to settings shows the interstitial.
		launch();
		tapItem(screen(), "settings");
		idle(1.2);
		assertEquals(1, GameActivity.interstitial.getShownCount());
		activity.onBackPressed();
		idle(0.1);
		tapItem(screen(), "settings");
		idle(1.2);
		// A second visit within the minute shows nothing more.
		assertEquals(1, GameActivity.interstitial.getShownCount());
		activity.onBackPressed();
		// After 60 s of looper time the minute has run out, and the next visit shows it again.
		idle(60);
		tapItem(screen(), "settings");
		idle(1.2);
		assertEquals(2, GameActivity.interstitial.getShownCount());
		assertEquals(2, GameActivity.adCount);
	}
}
