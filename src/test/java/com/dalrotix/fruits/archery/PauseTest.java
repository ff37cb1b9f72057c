/*
 * Tests of pausing and leaving a round. Back opens PauseGame; leaving the app and coming back
 * opens Continue_Page. Both screens offer resume and either exit or restart. The tests check that
 * the round's clock holds while paused, both for a fruit's flight and for the power-up's 16 s.
 * They also check that a power-up does not carry over into the next round.
 */
package com.dalrotix.fruits.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class PauseTest extends GameTestBase {

	@Test
	public void backPausesTheRoundResumeGoesOnWhereItWasAndExitGoesToTheMenu() throws Exception {
		Game game = startRound();
		Fruit fruit = launched(game);
		// The wait lets the launched fruit move, so a frozen position can be told apart.
		idle(0.5);
		activity.onBackPressed();
		idle(0.1);
		PauseGame pause = (PauseGame) screen();
		assertEquals(Define.GAME_PAUSE, Constants.currentState);
		CGPoint held = fruit.target.getPosition();
		idle(1);
		// A zero tolerance: a paused round must not move the fruit at all in one second.
		assertEquals(held.y, fruit.target.getPosition().y, 0);

		tap(sprite(pause, "resume.png"));
		idle(0.1);
		assertSame(game, screen());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertNotEquals(held.y, fruit.target.getPosition().y);

		activity.onBackPressed();
		idle(0.1);
		tap(sprite(screen(), "exit.png"));
		idle(0.1);
		assertTrue(screen() instanceof MenuMain);
		assertEquals(Define.MAIN_MENU, Constants.currentState);
		// Exit from pause leaves only the menu on the director's stack, with no paused round below
		// it.
		assertEquals(1, CCDirector.sharedDirector().getSceneCount());
	}

	@Test
	public void thePowerUpTimeHoldsWhileTheRoundIsPaused() throws Exception {
		Game game = startRound();
		nextBonus(2);
		hitBonus(game, game.power_bonus);
		// The power-up has run 5 s when the round pauses. The 30 s paused must not count, and the
		// music falls back to the background track meanwhile.
		idle(5);
		activity.onBackPressed();
		idle(30);
		assertTrue(Game.power_up_enable);
		assertEquals(R.raw.background, (int) SoundEngine.sharedEngine().getPlayingSound());
		tap(sprite(screen(), "resume.png"));
		idle(0.1);
		assertEquals(R.raw.power_music, (int) SoundEngine.sharedEngine().getPlayingSound());
		// The power-up has used about 5.1 of its 16 s, so 10.9 / 16 = 68.1 percent remains, within
		// the 1 point margin of 68.75.
		assertEquals(68.75, Fruit_target_shower.progressbar.getPercentage(), 1);
		idle(10.7);
		// 5.1 + 10.7 = 15.8 s of running time, so the power-up is still on; 0.3 s more passes 16 s
		// and ends it.
		assertTrue(Game.power_up_enable);
		idle(0.3);
		assertFalse(Game.power_up_enable);
	}

	@Test
	public void aRoundLeftMidPowerUpLeavesNoPowerUpToTheNext() throws Exception {
		Game game = startRound();
		nextBonus(2);
		hitBonus(game, game.power_bonus);
		activity.onBackPressed();
		idle(0.1);
		tap(sprite(screen(), "exit.png"));
		idle(0.1);
		tapItem(screen(), "Playlabel");
		idle(0.5);
		activity.onBackPressed();
		idle(0.1);
		// Resume is where a leftover power-up would bring its music back, so both checks come
		// after it.
		tap(sprite(screen(), "resume.png"));
		idle(0.1);
		assertFalse(Game.power_up_enable);
		assertEquals(R.raw.background, (int) SoundEngine.sharedEngine().getPlayingSound());
	}

	@Test
	public void leavingTheAppMidRoundPutsTheContinuePageWithTheBannerOverIt() throws Exception {
		Game game = startRound();
		// Pausing and resuming the activity stands for the player leaving the app and coming back.
		controller.pause().resume();
		idle(0.1);
		Continue_Page page = (Continue_Page) screen();
		assertEquals(Define.CONTINUE_PAGE, Constants.currentState);
		assertTrue(bannerShown());
		tap(sprite(page, "resume.png"));
		idle(0.1);
		assertSame(game, screen());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertFalse(bannerShown());

		// back returns to the round, which goes on: a hit still advances the row
		controller.pause().resume();
		idle(0.1);
		// Back on the continue page returns to the same round, not to the menu.
		activity.onBackPressed();
		idle(0.1);
		assertSame(game, screen());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertFalse(bannerShown());
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		int target = row.getTargetFruit();
		placeAndShoot(game, launched(game)).setTexture(target);
		idle(1);
		// A hit on a fruit retextured to the target advances the row, so the round is still live.
		assertNotEquals(target, row.getTargetFruit());

		controller.pause().resume();
		idle(0.1);
		tap(sprite(screen(), "restart.png"));
		idle(0.1);
		assertNotSame(game, screen());
		assertTrue(screen() instanceof Game);
		assertEquals("10", Constants.arrow_count_Label1.getString());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		// Restart builds a new Game with 10 arrows and replaces the old one on the stack instead
		// of pushing onto it.
		assertEquals(1, CCDirector.sharedDirector().getSceneCount());
	}
}
