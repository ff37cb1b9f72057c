/*
 * Tests of how a round ends and of the GameOver screen. A round ends when an arrow hits a bomb or
 * when the arrows run out. GameOver shows the score and saves it only if it is above zero. Its
 * play again, exit and back lead to a new round through Loading or to the menu. shootAllArrows
 * spends the ten arrows with steep misses and returns the GameOver screen.
 */
package com.dalrotix.fruits.archery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Vibrator;

import org.cocos2d.actions.CCProgressTimer;
import org.junit.Test;

public class RoundEndTest extends GameTestBase {

	/** Ten arrows at once over every fruit: the round runs out of arrows. */
	private GameOver shootAllArrows(Game game) {
		for (int i = 0; i < 10; i++) shootMiss(game);
		idle(1);
		// All arrows are spent after a second, but the round is still in play; GameOver appears
		// only within the next two seconds.
		assertEquals(0, Game.arrow_count);
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		idle(2);
		return (GameOver) screen();
	}

	@Test
	public void anArrowIntoABombExplodesItVibratesAndEndsTheRoundTwoSecondsLater() throws Exception {
		Game game = startRound();
		// Together with the 0.5 s startRound waits, this reaches just before the fruit launched
		// around 20 s, which the test asserts is the bomb.
		idle(19.6);
		Fruit bomb = launched(game);
		assertEquals(Constants.fruit_bomb, bomb.color);
		placeAndShoot(game, bomb);
		// The bomb's sprite leaves its parent when it explodes.
		idleUntil(() -> bomb.target.getParent() == null, 1);
		assertTrue(sprite(game, "explosion 2.png").getVisible());
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		// The vibrator shadow records how long the last vibration lasted.
		assertEquals(800, shadowOf(vibrator).getMilliseconds());
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		idle(2.1);
		GameOver over = (GameOver) screen();
		assertEquals(Define.GAME_OVER, Constants.currentState);
		assertEquals("0", over.scoreLabel.getString());
		Constants.database.openDatabase();
		// A score of 0 is not saved, so the table stays empty.
		assertEquals(0, Constants.database.getAllRecords().getCount());
		Constants.database.closeDatabase();
	}

	@Test
	public void runningOutOfArrowsEndsTheRoundAndGameOverSavesAPositiveScore() throws Exception {
		Game game = startRound();
		// One target hit gives a score of 1 before the arrows run out.
		placeAndShoot(game, launched(game)).setTexture(child(game, Fruit_target_shower.class).getTargetFruit());
		idle(2);
		GameOver over = shootAllArrows(game);
		assertEquals(Define.GAME_OVER, Constants.currentState);
		assertEquals("1", over.scoreLabel.getString());
		Constants.database.openDatabase();
		Cursor saved = Constants.database.getAllRecords();
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		// The saved score is read from column index 2.
		assertEquals(1, saved.getInt(2));
		saved.close();
		Constants.database.closeDatabase();
	}

	@Test
	public void playAgainLoadsANewRoundExitAndBackReturnToTheMenu() {
		GameOver over = shootAllArrows(startRound());
		tap(sprite(over, "play_again.png"));
		idle(0.1);
		Loading loading = (Loading) screen();
		assertEquals(Define.GAME_LOADING, Constants.currentState);
		CCProgressTimer bar = child(loading, CCProgressTimer.class);
		idle(2);
		// The loading bar fills over about 4 s: near half at 2 s, full at 4 s, and the round
		// starts about a second later.
		assertEquals(50, bar.getPercentage(), 3);
		idle(2);
		assertEquals(100, bar.getPercentage(), 0);
		assertEquals(Define.GAME_LOADING, Constants.currentState);
		idle(1.1);
		Game again = (Game) screen();
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		assertEquals("10", Constants.arrow_count_Label1.getString());

		over = shootAllArrows(again);
		tap(sprite(over, "exit.png"));
		idle(0.1);
		assertTrue(screen() instanceof MenuMain);
		assertEquals(Define.MAIN_MENU, Constants.currentState);

		tapItem(screen(), "Playlabel");
		idle(0.5);
		shootAllArrows((Game) screen());
		// Back on GameOver leads to the menu, like its exit button.
		activity.onBackPressed();
		idle(0.1);
		assertTrue(screen() instanceof MenuMain);
	}
}
