/*
 * Tests of play within a round: the target row and which fruits launch, aiming the bow, and
 * scoring for right, wrong and missed shots and for two fruits on one arrow. They also cover the
 * target's timeout and the shuffle button, including a second finger. Launched fruits are taken
 * from game._targets, stopped on the bow's clear 70 degree line and retextured as needed, so each
 * hit lands on a known fruit.
 */
package com.dalrotix.fruits.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;

public class RoundTest extends GameTestBase {

	@Test
	public void playStartsARoundThatLaunchesFruitFromItsPool() throws Exception {
		final Game game = startRound();
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertEquals("10", Constants.arrow_count_Label1.getString());
		assertEquals("0", Constants.scoreLabel1.getString());
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		// The row's pos list holds ten distinct fruit indexes.
		assertEquals(10, new HashSet<Integer>(row.pos).size());
		// one fruit of the row pulses: the target
		List<CCNode> pulsing = new ArrayList<CCNode>();
		for (CCNode node : row.getChildren()) if (node.numberOfRunningActions() > 0) pulsing.add(node);
		assertEquals(1, pulsing.size());
		// A new Fruit of the target index gives that fruit's texture, so the only pulsing sprite
		// must be the target.
		assertSame(new Fruit(row.getTargetFruit()).target.getTexture(), ((CCSprite) pulsing.get(0)).getTexture());

		// With startRound's 0.5 s, no fruit has launched 1.8 s after Play.
		idle(1.3);
		assertTrue(game._targets.isEmpty());
		final Fruit fruit = launched(game);
		assertEquals(1, game._targets.size());
		assertTrue(fruit.target.getPosition().y < 0);
		// it is the target or a neighbour of it in the fruit order, which wraps from 9 to 0
		int fromTarget = (fruit.color - row.getTargetFruit() + 10) % 10;
		assertTrue(fromTarget <= 1 || fromTarget == 9);
		idle(1.5);
		assertTrue(fruit.target.getPosition().y > Define.SCREEN_HEIGHT / 2);
		idleUntil(() -> !game._targets.contains(fruit), 4);
		// A fruit that falls away leaves _targets and its sprite is removed from the round.
		assertNull(fruit.target.getParent());
		// 70 more launches than the pool's 50 fruits: each one comes back
		idle(120);
		// At most five fruits are in flight at a time, and the round is still in play.
		assertTrue(game._targets.size() <= 5);
		assertEquals(Define.GAME_PLAY, Constants.currentState);
	}

	@Test
	public void dragLeftOfTheBowTurnsItWithinItsLimitsAndReleaseShootsAlongIt() {
		Game game = startRound();
		Bow bow = child(game, Bow.class);
		CGPoint at = bow.player.getPosition();
		// a drag right of the bow draws nothing: no shot
		touch(MotionEvent.ACTION_DOWN, at.x + 50, at.y - 50);
		touch(MotionEvent.ACTION_MOVE, at.x + 50, at.y - 50);
		touch(MotionEvent.ACTION_UP, at.x + 50, at.y - 50);
		// No arrow is added to arrows_list, so nothing was shot.
		assertTrue(game.arrows_list.isEmpty());

		touch(MotionEvent.ACTION_DOWN, at.x - 50, at.y - 50);
		touch(MotionEvent.ACTION_MOVE, at.x - 10, at.y - 300);
		// A drag almost straight down is clamped to the lower limit of -75 degrees.
		assertEquals(-75, bow.player.getRotation(), 0.01);
		touch(MotionEvent.ACTION_MOVE, at.x - 100, at.y + 100);
		// A drag up and to the left is clamped to the upper limit of 20 degrees.
		assertEquals(20, bow.player.getRotation(), 0.01);
		touch(MotionEvent.ACTION_MOVE, at.x - 50, at.y - 50);
		// A drag offset of (-50, -50) is 45 degrees below the bow, which gives a rotation of -45.
		assertEquals(-45, bow.player.getRotation(), 0.01);
		touch(MotionEvent.ACTION_UP, at.x - 50, at.y - 50);

		assertEquals(1, game.arrows_list.size());
		List<Integer> effects = SoundEngine.sharedEngine().getPlayedEffects();
		assertEquals(R.raw.arrow_release, (int) effects.get(effects.size() - 1));
		Arrow arrow = game.arrows_list.get(0);
		CGPoint start = arrow.arrow.getPosition();
		idle(0.2);
		CGPoint now = arrow.arrow.getPosition();
		assertTrue(now.x > start.x + 100);
		// A rotation of -45 sends the arrow up and to the right, so over 0.2 s its y grows as fast
		// as its x, a slope of 1.
		assertEquals(1, (now.y - start.y) / (now.x - start.x), 0.01);
	}

	@Test
	public void anArrowThroughTheTargetBurstsItScoresOnceTheScoreHasFlownAndAdvancesTheRow() throws Exception {
		Game game = startRound();
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		int target = row.getTargetFruit();
		final Fruit fruit = placeAndShoot(game, launched(game));
		fruit.setTexture(target);
		idleUntil(() -> fruit.isblasted, 1);
		assertEquals(14, spritesShowing(game, "drop_"));
		// The burst shows 14 drop sprites and 7 fruit parts, counted by their texture paths.
		assertEquals(7, spritesShowing(game, "_part"));
		// The score is still 0 at the burst; the label reads "1" only after the score has flown,
		// and the row moves on.
		assertEquals(0, Constants.score);
		idle(2);
		assertEquals("1", Constants.scoreLabel1.getString());
		assertEquals(10, Game.arrow_count);
		assertNotEquals(target, row.getTargetFruit());
	}

	@Test
	public void aWrongFruitCostsAPointAndAnArrowAndAMissCostsAnArrow() throws Exception {
		Game game = startRound();
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		int target = row.getTargetFruit();
		placeAndShoot(game, launched(game)).setTexture((target + 1) % 10);
		idle(2);
		assertEquals("-1", Constants.scoreLabel1.getString());
		// A wrong fruit costs both a point and an arrow, and the target stays the same.
		assertEquals("9", Constants.arrow_count_Label1.getString());
		assertEquals(target, row.getTargetFruit());
		shootMiss(game);
		idle(1);
		assertEquals("8", Constants.arrow_count_Label1.getString());
		// A miss costs only the arrow; the score stays -1.
		assertEquals(-1, Constants.score);
	}

	@Test
	public void oneArrowThroughTwoTargetFruitsEarnsTheComboBonus() throws Exception {
		Game game = startRound();
		int target = child(game, Fruit_target_shower.class).getTargetFruit();
		Fruit first = launched(game), second = launched(game);
		CGPoint near = clearShot(game, 120), far = clearShot(game, 250);
		place(first, near.x, near.y).setTexture(target);
		// Both fruits are placed on the same line, at 120 and 250 along it, so one shot at the far
		// one passes through the near one first.
		place(second, far.x, far.y).setTexture(target);
		shootAt(game, far.x, far.y);
		idle(2);
		// The two fruits count after 2 s; the combo adds its points only after 3 s more.
		assertEquals(2, Constants.score);
		idle(3);
		// 1 + 1 for the fruits and (2-1)*2 for the combo
		assertEquals("4", Constants.scoreLabel1.getString());
		assertEquals(10, Game.arrow_count);
	}

	@Test
	public void theTargetDropsAfterFifteenSecondsWithoutAHit() {
		Game game = startRound();
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		int target = row.getTargetFruit();
		// Counting the 0.5 s of startRound, the target is unchanged 14.7 s after Play and has
		// changed by 15.3 s.
		idle(14.2);
		assertEquals(target, row.getTargetFruit());
		idle(0.6);
		assertNotEquals(target, row.getTargetFruit());
		// The old target goes to the last place of pos.
		assertEquals((int) row.pos.get(9), target);
	}

	@Test
	public void theShuffleButtonReshufflesTheRowFiveTimesThenTurnsGrey() {
		Game game = startRound();
		Fruit_target_shower row = child(game, Fruit_target_shower.class);
		List<Integer> before = new ArrayList<Integer>(row.pos);
		tap(Constants.shuffle_texture);
		// One tap spends one of five shuffles and reorders the row; the new target is whatever
		// ends up in pos[9].
		assertEquals("4", Constants.shuffle_count.getString());
		assertNotEquals(before, row.pos);
		assertEquals((int) row.pos.get(9), row.getTargetFruit());
		// a second finger taps it while the first aims: it shuffles, and the first one shoots
		CGPoint bow = child(game, Bow.class).player.getPosition();
		CGPoint shuffle = Constants.shuffle_texture.getPosition();
		touch(MotionEvent.ACTION_DOWN, bow.x - 50, bow.y - 50);
		touch(MotionEvent.ACTION_MOVE, bow.x - 50, bow.y - 50);
		// The second pointer goes down and up on the shuffle button while the first finger still
		// holds its drag by the bow.
		touchTwo(MotionEvent.ACTION_POINTER_DOWN, bow.x - 50, bow.y - 50, shuffle.x - 20, shuffle.y + 20);
		touchTwo(MotionEvent.ACTION_POINTER_UP, bow.x - 50, bow.y - 50, shuffle.x - 20, shuffle.y + 20);
		assertEquals("3", Constants.shuffle_count.getString());
		// The shuffle is spent, yet no arrow flies until the first finger lifts.
		assertTrue(game.arrows_list.isEmpty());
		touch(MotionEvent.ACTION_UP, bow.x - 50, bow.y - 50);
		assertEquals(1, game.arrows_list.size());
		for (int i = 0; i < 3; i++) tap(Constants.shuffle_texture);
		assertEquals("0", Constants.shuffle_count.getString());
		// At zero shuffles the button turns grey.
		assertSame(ccColor3B.ccGRAY, Constants.shuffle_texture.getColor());
		List<Integer> spent = new ArrayList<Integer>(row.pos);
		tap(Constants.shuffle_texture);
		assertEquals("0", Constants.shuffle_count.getString());
		// A tap with no shuffles left changes neither the count nor the row.
		assertEquals(spent, row.pos);
	}

	/** How many sprites of the round show an image whose path holds the given text. */
	private static int spritesShowing(Game game, String path) {
		int count = 0;
		for (CCNode node : game.getChildren()) {
			// The texture's string form is matched by substring, where GameTestBase.sprite matches
			// the whole path.
			if (node instanceof CCSprite && String.valueOf(((CCSprite) node).getTexture()).contains(path)) count++;
		}
		return count;
	}
}
