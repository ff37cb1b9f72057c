/*
 * Tests of the three bonuses a round launches. Each test fixes the next bonus kind with nextBonus,
 * shoots that bonus with hitBonus, then advances the main looper's clock to check what the hit
 * changed. The arrow and shuffle bonuses pass the shared "+1" label to a flying bonusScore node,
 * and their counters change only when its jump ends. The power bonus starts a timed state, which
 * the last test follows in looper time.
 */
package com.dalrotix.fruits.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class BonusTest extends GameTestBase {

	@Test
	public void theArrowBonusSendsAPlusOneToTheArrowCounterAndAddsAnArrow() throws Exception {
		Game game = startRound();
		// nextBonus must run before the round picks its bonus with nextInt(3); kind 0 is the
		// arrow.
		nextBonus(0);
		hitBonus(game, game.arrow_bonus);
		bonusScore flying = child(game, bonusScore.class);
		// bonusScore's constructor reparents the static Constants.score_value into itself, so the
		// label's parent is the flying node.
		assertSame(flying, Constants.score_value.getParent());
		assertEquals("+1", Constants.score_value.getString());
		// The count is still 10 because bonusScore adds the arrow only in actionCompleted, after
		// its 0.8 s jump; the sound already plays at the hit.
		assertEquals(10, Game.arrow_count);
		assertTrue(SoundEngine.sharedEngine().getPlayedEffects().contains(R.raw.arrow_added));
		// One second covers the 0.8 s jump, so the arrow has been added and the node has removed
		// itself from its parent.
		idle(1);
		assertEquals("11", Constants.arrow_count_Label1.getString());
		assertNull(flying.getParent());
	}

	@Test
	public void theShuffleBonusSendsAPlusOneToTheShuffleButtonAndAddsAShuffle() throws Exception {
		Game game = startRound();
		nextBonus(1);
		hitBonus(game, game.shuffle_bonus);
		bonusScore flying = child(game, bonusScore.class);
		// The count is still "5" until the jump ends and actionCompleted calls increaseShuffles.
		assertEquals("5", Constants.shuffle_count.getString());
		idle(1);
		assertEquals("6", Constants.shuffle_count.getString());
		assertNull(flying.getParent());
		// The shuffle bonus leaves the arrows alone.
		assertEquals(10, Game.arrow_count);
	}

	@Test
	public void thePowerBonusMakesEveryFruitRightForSixteenSeconds() throws Exception {
		Game game = startRound();
		nextBonus(2);
		hitBonus(game, game.power_bonus);
		assertTrue(Game.power_up_enable);
		// The start time is taken right after the hit, so the end of the power-up can be measured
		// from it.
		long start = SystemClock.uptimeMillis();
		assertEquals(R.raw.power_music, (int) SoundEngine.sharedEngine().getPlayingSound());
		assertTrue(Fruit_target_shower.progressbar.getVisible());
		// 7.4 s of the 16 s have run, so the bar must be within 5 points of 50 percent.
		idle(7.4);
		assertEquals(50, Fruit_target_shower.progressbar.getPercentage(), 5);

		// a wrong fruit scores and costs no arrow
		int target = child(game, Fruit_target_shower.class).getTargetFruit();
		// (target + 1) % 10 is always a fruit other than the target, e.g. target 9 gives 0.
		placeAndShoot(game, launched(game)).setTexture((target + 1) % 10);
		idle(2);
		assertEquals("1", Constants.scoreLabel1.getString());
		assertEquals(10, Game.arrow_count);

		// the bomb due at 20 s and the bonus due at 28 s do not come
		idleUntil(() -> !Game.power_up_enable, 8);
		// idleUntil steps in 16 ms frames, so the measured end lies within 100 ms of 16000 ms
		// after the hit.
		assertEquals(16000, SystemClock.uptimeMillis() - start, 100);
		for (Fruit fruit : game._targets) assertTrue(fruit.color < Constants.fruit_bomb);
		assertEquals(R.raw.background, (int) SoundEngine.sharedEngine().getPlayingSound());
		assertFalse(Fruit_target_shower.progressbar.getVisible());
	}
}
