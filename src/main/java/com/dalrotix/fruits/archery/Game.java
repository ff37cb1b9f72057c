/*
 * A cocos2d layer that runs one round of a fruit archery game: it loads textures once, keeps pools
 * of fruit and bomb targets, spawns targets on timers, turns touch releases into arrows, and
 * checks each frame for arrows overlapping targets. The constructor schedules gameLogic every 1.7
 * s, bomb_generate every 20 s, bonus_generate every 14 s and update every frame. Spawners take a
 * Fruit out of a pool (or reuse a single bonus instance), add its sprite and put it in _targets.
 * update scores hits, returns finished targets to their pools, settles landed arrows and calls
 * game_end when arrows run out or a bomb is hit. Static fields such as arrow_count, fruit_target
 * and pulse let other classes change the round through increaseArrows, increaseShuffles and
 * startScoreAnim.
 */
package com.dalrotix.fruits.archery;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Layer holding the whole play field; it is built fresh for each round, and the constructor resets
 * the static round state.
 */
public class Game extends CCLayer
{
	/**
	 * Scratch rectangles that update reuses for every arrow and target test instead of allocating
	 * a pair per test.
	 */
	CGRect arrow_rect= new CGRect();
	CGRect fruit_rect= new CGRect();

	/**
	 * A 0.1 second pulse to 1.5 times size; each label runs its own copy, paired with its reverse
	 * so the label returns to its starting scale.
	 */
	static CCScaleBy pulse = CCScaleBy.action(0.1f, 1.5f);
	/**
	 * Targets currently on screen. A pooled fruit or bomb is absent from its pool while it is in
	 * this list, and update returns it when it is blasted or off screen.
	 */
	protected ArrayList<Fruit> _targets;
	/**
	 * Pool of ordinary fruits, 5 of each of the 10 kinds. addTarget takes a random entry, so the
	 * pool must be non-empty, because Random.nextInt needs a positive bound.
	 */
	private final ArrayList<Fruit> fruits_backup;
	/**
	 * Pool of the 5 bomb targets that bomb_generate draws from and update refills.
	 */
	private final ArrayList<Fruit> bomb_backup;
	/**
	 * Single bonus targets. They are reset and re-added each time they are chosen rather than
	 * pooled.
	 */
	Fruit arrow_bonus= null;
	Fruit power_bonus= null;
	Fruit shuffle_bonus= null;
	
	protected ArrayList<Arrow> arrows_list;
	protected int _projectilesDestroyed;
	/**
	 * One explosion object, started at a bomb's position when that bomb is hit.
	 */
	private Explosion explosion;
	private final Bow bow;
	/**
	 * On-screen width of the score panel (texture width × 0.45 × SCALE_X). It is used to place the
	 * HUD labels and the destination of the arrow bonus.
	 */
	private final float score_w;
	private Activity context;
	private final CCSprite bonus;
	private final Score bonus_score;
	/**
	 * Callback action that game_end runs after a 2 s delay. It calls gameOver with the layer as
	 * the target.
	 */
	private final CCCallFuncN gameOver;
	/**
	 * Set when a bomb is hit. The end of update then calls game_end in the same frame.
	 */
	private boolean gameClose;
	public static boolean mango_bunch_visible = false;
	/**
	 * While true, no bombs or bonuses spawn, every ordinary fruit hit counts as correct, and a
	 * landed arrow does not advance the target fruit.
	 */
	public static boolean power_up_enable = false;
	/**
	 * Bonus banner animation, built once in the constructor and run again by each showBonus call.
	 */
	private final CCSequence bonus_scale_anim;
	/**
	 * Static so that the static increaseShuffles can reach the current round's target display.
	 */
	private static Fruit_target_shower fruit_target;
	int generate= 0;
	/**
	 * On-screen height of the score panel (texture height × 0.45 × SCALE_Y), used to centre HUD
	 * labels vertically.
	 */
	static float height;
	/**
	 * Arrows left in the round. It starts at 10 and goes down only when a landed arrow scored
	 * nothing. Firing alone does not lower it.
	 */
	static int arrow_count;
	/**
	 * Result of the last isUnrelated check in addTarget.
	 */
	boolean change_texture= false;
	
    /**
     * Sets up a fresh round. The order matters: statics are reset first, and textures and labels
     * are loaded before any sprite or label in Constants is used. Pools, background, target
     * display, bow and HUD are then built, and the schedulers start last so that no callback runs
     * against a half-built layer.
     */
    protected Game()
	{
		GameActivity.hand.removeallthreads();
		((GameActivity) CCDirector.sharedDirector().getActivity()).hideBanner();
		
		context = CCDirector.sharedDirector().getActivity();
		Constants.currentState = Define.GAME_PLAY;
		gameClose = false;
		Constants.score = 0;
		mango_bunch_visible = false;
		power_up_enable = false;
		arrow_count = 10;
		// Arrow speed scales with screen width. For a screen 800 wide it is 800 / 0.6 ≈ 1333.3.
		Define.ARROW_SPEED= Define.SCREEN_WIDTH/0.6f;
		
		// Constants.second_images_load becomes true at the end of loadImages, so later rounds
		// reuse the cached textures and labels.
		if(!Constants.second_images_load) this.loadImages();
		
		_targets = new ArrayList<Fruit>();
		
		fruits_backup = new ArrayList<Fruit>();
		bomb_backup = new ArrayList<Fruit>();
		
		for (int i = 0; i < 5; i++) 
		{
			bomb_backup.add(new Fruit(Constants.fruit_bomb));
		}
		
		// Kinds 0–9 with 5 copies each give the 50 pooled fruits. Kind values below
		// Constants.fruit_bomb are treated as ordinary fruit in update.
		for (int i = 0; i < 10; i++) 
		{
			for (int j = 0; j < 5; j++) 
			{
				fruits_backup.add(new Fruit(i));
			}
		}
		
		
		arrows_list = new ArrayList<Arrow>();
		_projectilesDestroyed = 0;
		
		setIsTouchEnabled(true);
		
		explosion= new Explosion();
		
		CCSprite bg = CCSprite.sprite(Constants.background_texture);
		bg.setPosition(0, 0);
		bg.setAnchorPoint(0, 0);
		// Stretches the background independently on each axis so that it exactly fills the screen.
		bg.setScaleX(Define.SCREEN_WIDTH / bg.getContentSize().getWidth());
		bg.setScaleY(Define.SCREEN_HEIGHT / bg.getContentSize().getHeight());
		addChild(bg,-5);
		
		// One fruit of each kind is placed at slot i and handed to Fruit_target_shower, which
		// decides which kind counts as the target.
		ArrayList<Fruit> temp=new ArrayList<Fruit>();
		for (int i = 0; i < 10; i++) 
		{
			Fruit fruit= new Fruit(i);
			temp.add(fruit);
			fruit.setPos(i);
			
		}
		fruit_target= new Fruit_target_shower(temp);
		this.addChild(fruit_target);

		bow = new Bow();
		addChild(bow);
		
		// Example: with a score texture 200 wide and SCALE_X 1.5, score_w = 200 × 0.45 × 1.5 =
		// 135.
		score_w = Constants.scoreTexture.getContentSize().width*0.45f*Define.SCALE_X;
		height= Constants.scoreTexture.getContentSize().height*0.45f*Define.SCALE_Y;
		
		CCSprite score= CCSprite.sprite(Constants.scoreTexture);
		// With its anchor at the top-right, the panel hugs the right edge, 5 scaled units below
		// the top.
		score.setPosition(Define.SCREEN_WIDTH, Define.SCREEN_HEIGHT-(5*Define.SCALE_Y));
		score.setAnchorPoint(1, 1);
		score.setScaleX(0.45f*Define.SCALE_X);
		score.setScaleY(0.45f*Define.SCALE_Y);
		addChild(score,2);

		Constants.scoreLabel1.setString(""+Constants.score);
		// The score text is centred at score_w / 3.3 in from the right edge, inside the panel.
		Constants.scoreLabel1.setPosition(Define.SCREEN_WIDTH - (score_w/3.3f), Define.SCREEN_HEIGHT-(height/2)-(7*Define.SCALE_Y));
		Constants.scoreLabel1.setAnchorPoint(0.5f, 0.5f);
		Constants.scoreLabel1.setTag(2);
		Constants.scoreLabel1.setColor(ccColor3B.ccYELLOW);
		addChild(Constants.scoreLabel1,2);
		
		CCSprite arrow_count_sprite= CCSprite.sprite(Constants.arrowCountTexture);
		arrow_count_sprite.setPosition(Define.SCREEN_WIDTH - score_w-(5*Define.SCALE_X), Define.SCREEN_HEIGHT-(5*Define.SCALE_Y));
		arrow_count_sprite.setAnchorPoint(1, 1);
		arrow_count_sprite.setScaleX(0.45f*Define.SCALE_X);
		arrow_count_sprite.setScaleY(0.45f*Define.SCALE_Y);
		addChild(arrow_count_sprite,2);

		Constants.arrow_count_Label2.setPosition(Define.SCREEN_WIDTH - (score_w*1.25f)-(5*Define.SCALE_X), Define.SCREEN_HEIGHT-(height/2)-(3*Define.SCALE_Y));
		Constants.scoreLabel1.setAnchorPoint(0.5f, 1f);
		Constants.arrow_count_Label2.setTag(2);
		Constants.arrow_count_Label2.setString(""+arrow_count);
		Constants.arrow_count_Label2.setColor(ccColor3B.ccc3(60, 60, 60));
		
		Constants.arrow_count_Label1.setPosition(Define.SCREEN_WIDTH - (score_w*1.3f), Define.SCREEN_HEIGHT-(height/2)-(5*Define.SCALE_Y));
		Constants.scoreLabel1.setAnchorPoint(0.5f, 0.5f);
		Constants.arrow_count_Label1.setTag(2);
		Constants.arrow_count_Label1.setString(""+arrow_count);
		Constants.arrow_count_Label1.setColor(ccColor3B.ccYELLOW);
		addChild(Constants.arrow_count_Label1,2);
		
		
		// The banner starts at one tenth of scaled size and hidden. bonus_scale_anim grows it, and
		// its last step hides it again.
		bonus = CCSprite.sprite(Constants.bonus_score_tex);
		bonus.setPosition(Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT / 2);
		bonus.setAnchorPoint(0.5f, 0.5f);
		bonus.setScaleX(0.1f*Define.SCALE_X);
		bonus.setScaleY(0.1f*Define.SCALE_Y);
		bonus.setVisible(false);
		addChild(bonus,3);
		
		gameOver= CCCallFuncN.action(this,"gameOver");
		
		// Scale factor example: with a larger scale factor of 1.5, the banner grows by 9.75, from
		// 0.15 to about 1.46 on that axis. scalein.reverse() later shrinks it by the inverse
		// factor.
		final CCScaleBy scalein = CCScaleBy.action(0.3f, 6.5f*Math.max(Define.SCALE_X, Define.SCALE_Y));
		bonus_score = new Score(CGPoint.ccp(Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT / 2));
		
		// Grows over 0.3 s, turns 180° over 0.2 s, then starts the bonus score animation and holds
		// for 0.75 s (a spawn lasts as long as its longest part). It then turns back, shrinks and
		// hides, about 1.75 s in all.
		bonus_scale_anim = CCSequence.actions(scalein,CCRotateBy.action(0.2f, 180), CCSpawn.actions(CCCallFuncN.action(this ,"generate_bonus_score"),CCDelayTime.action(0.75f)),CCRotateBy.action(0.2f, -180), scalein.reverse(), CCCallFuncN.action(this ,"hide"));
		arrow_bonus= new Fruit(Constants.fruit_arrow);
		shuffle_bonus= new Fruit(Constants.fruit_shuffle);
		power_bonus= new Fruit(Constants.fruit_power);

		// Ordinary fruits appear every 1.7 s, bombs every 20 s and bonuses every 14 s. The unnamed
		// schedule("update") runs every frame.
		schedule("gameLogic",1.7f);
		schedule("bomb_generate",20f);
		schedule("bonus_generate",14f);
		schedule("update");
		
	}
    
    /**
     * Fills Constants with shared-cache textures and font labels for every fruit, its seven
     * particle parts, the juice drops, the bow, the HUD and the bonuses. Only the first Game
     * constructor calls it.
     */
    private void loadImages()
    {
    	float scale = Define.SCALE_X;
    	
    	Constants.loading 			= CCLabel.makeLabel("Loading..., ", "fonts/showg.ttf", scale*30f);
    	Constants.loading2 			= CCLabel.makeLabel("Loading..., ", "fonts/showg.ttf", scale*30f);
    	Constants.progress_texture 	= CCTextureCache.sharedTextureCache().addImage("prog_front.png");
    	Constants.progress_back_texture = CCTextureCache.sharedTextureCache().addImage("prog_back.png");
    	Constants.shuffle_count 	= CCLabel.makeLabel("5", "fonts/showg.ttf", scale*25f);

    	Constants.pauseLabel = CCLabel.makeLabel("PAUSED", "fonts/showg.ttf", 50*scale);
    	
    	Constants.resume            = CCTextureCache.sharedTextureCache().addImage("resume.png");
    	Constants.exit        		= CCTextureCache.sharedTextureCache().addImage("exit.png");
    	
    	Constants.game_over         = CCSprite.sprite("game_over.png");
		Constants.game_paused       = CCSprite.sprite("paused.png");
		Constants.board 			= CCTextureCache.sharedTextureCache().addImage("hanging_board.png");
		Constants.bomb   			=CCTextureCache.sharedTextureCache().addImage("bomb.png");
		Constants.bomb_blast		=CCTextureCache.sharedTextureCache().addImage("explosion 2.png");

		Constants.bonus_arrow       = CCTextureCache.sharedTextureCache().addImage("arrow_bonus.png");
		Constants.bonus_shuffle     = CCTextureCache.sharedTextureCache().addImage("shuffle_bonus.png");
		Constants.bonus_power		= CCTextureCache.sharedTextureCache().addImage("power_bonus.png");
		Constants.bonus_score_tex	= CCTextureCache.sharedTextureCache().addImage("bonus_score.png");
		
		Constants.apple_texture			= CCTextureCache.sharedTextureCache().addImage("apple/apple.png");

		Constants.apple_particle1_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part2.png");
		Constants.apple_particle2_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part1.png");
		Constants.apple_particle3_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part3.png");
		Constants.apple_particle4_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part4.png");
		Constants.apple_particle5_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part5.png");
		Constants.apple_particle6_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part6.png");
		Constants.apple_particle7_texture= CCTextureCache.sharedTextureCache().addImage("apple/apple_part7.png");

		Constants.banana_texture			= CCTextureCache.sharedTextureCache().addImage("banana/banana.png");

		Constants.banana_particle1_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part1.png");
		Constants.banana_particle2_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part2.png");
		Constants.banana_particle3_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part3.png");
		Constants.banana_particle4_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part4.png");
		Constants.banana_particle5_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part5.png");
		Constants.banana_particle6_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part6.png");
		Constants.banana_particle7_texture= CCTextureCache.sharedTextureCache().addImage("banana/banana_part7.png");

		Constants.coconut_texture			= CCTextureCache.sharedTextureCache().addImage("coconut/coconut.png");
		Constants.coconut_particle1_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part1.png");
		Constants.coconut_particle2_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part2.png");
		Constants.coconut_particle3_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part3.png");
		Constants.coconut_particle4_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part4.png");
		Constants.coconut_particle5_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part5.png");
		Constants.coconut_particle6_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part6.png");
		Constants.coconut_particle7_texture= CCTextureCache.sharedTextureCache().addImage("coconut/coconut_part7.png");

		Constants.mango_texture			= CCTextureCache.sharedTextureCache().addImage("mango/mango.png");

		Constants.mango_particle1_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part1.png");
		Constants.mango_particle2_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part2.png");
		Constants.mango_particle3_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part3.png");
		Constants.mango_particle4_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part4.png");
		Constants.mango_particle5_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part5.png");
		Constants.mango_particle6_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part6.png");
		Constants.mango_particle7_texture= CCTextureCache.sharedTextureCache().addImage("mango/mango_part7.png");

		Constants.orange_texture			= CCTextureCache.sharedTextureCache().addImage("orange/orange.png");
		Constants.orange_particle1_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part1.png");
		Constants.orange_particle2_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part2.png");
		Constants.orange_particle3_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part3.png");
		Constants.orange_particle4_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part4.png");
		Constants.orange_particle5_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part5.png");
		Constants.orange_particle6_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part6.png");
		Constants.orange_particle7_texture= CCTextureCache.sharedTextureCache().addImage("orange/orange_part7.png");

		Constants.pear_texture			= CCTextureCache.sharedTextureCache().addImage("pear/pear.png");
		Constants.pear_particle1_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part1.png");
		Constants.pear_particle2_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part2.png");
		Constants.pear_particle3_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part3.png");
		Constants.pear_particle4_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part4.png");
		Constants.pear_particle5_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part5.png");
		Constants.pear_particle6_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part6.png");
		Constants.pear_particle7_texture= CCTextureCache.sharedTextureCache().addImage("pear/pear_part7.png");

		Constants.pineapple_texture			= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple.png");
		Constants.pineapple_particle1_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part1.png");
		Constants.pineapple_particle2_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part2.png");
		Constants.pineapple_particle3_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part3.png");
		Constants.pineapple_particle4_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part4.png");
		Constants.pineapple_particle5_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part5.png");
		Constants.pineapple_particle6_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part6.png");
		Constants.pineapple_particle7_texture= CCTextureCache.sharedTextureCache().addImage("pineapple/pineapple_part7.png");

		Constants.pumpkin_texture			= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin.png");

		Constants.pumpkin_particle1_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part1.png");
		Constants.pumpkin_particle2_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part2.png");
		Constants.pumpkin_particle3_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part3.png");
		Constants.pumpkin_particle4_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part4.png");
		Constants.pumpkin_particle5_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part5.png");
		Constants.pumpkin_particle6_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part6.png");
		Constants.pumpkin_particle7_texture= CCTextureCache.sharedTextureCache().addImage("pumpkin/pumpkin_part7.png");

		Constants.strawberry_texture			= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry.png");
		Constants.strawberry_particle1_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part1.png");
		Constants.strawberry_particle2_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part2.png");
		Constants.strawberry_particle3_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part3.png");
		Constants.strawberry_particle4_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part4.png");
		Constants.strawberry_particle5_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part5.png");
		Constants.strawberry_particle6_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part6.png");
		Constants.strawberry_particle7_texture= CCTextureCache.sharedTextureCache().addImage("strawberry/strawberry_part7.png");

		Constants.watermelon_texture			= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon.png");

		Constants.watermelon_particle1_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part1.png");
		Constants.watermelon_particle2_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part2.png");
		Constants.watermelon_particle3_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part3.png");
		Constants.watermelon_particle4_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part4.png");
		Constants.watermelon_particle5_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part5.png");
		Constants.watermelon_particle6_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part6.png");
		Constants.watermelon_particle7_texture= CCTextureCache.sharedTextureCache().addImage("watermelon/watermelon_part7.png");

		
		Constants.bow_1_texture			= CCTextureCache.sharedTextureCache().addImage("bow_1.png");
		Constants.bow_2_texture			= CCTextureCache.sharedTextureCache().addImage("bow_2.png");
		Constants.bow_3_texture			= CCTextureCache.sharedTextureCache().addImage("bow_3.png");

		Constants.scoreTexture 		= CCTextureCache.sharedTextureCache().addImage("score.png");
		Constants.scoreTexture_small= CCTextureCache.sharedTextureCache().addImage("score_over.png");
		Constants.arrowCountTexture = CCTextureCache.sharedTextureCache().addImage("arrow_count.png");
		
		Constants.shuffle_texture = CCSprite.sprite("shuffle.png");
		
		// Labels are created with the current score text, and the constructor sets their real text
		// and positions.
		Constants.score_value = CCLabel.makeLabel("+1", "fonts/showg.ttf", scale*25f);
		Constants.scoreLabel1 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", 27*scale);
		Constants.arrow_count_Label1 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", scale*25f);
		Constants.arrow_count_Label2 = CCLabel.makeLabel(""+Constants.score, "fonts/showg.ttf", scale*30f);
		
		Constants.arrow_texture 	= CCTextureCache.sharedTextureCache().addImage("arrow.png");
		
		Constants.drop_yellow_1	= CCTextureCache.sharedTextureCache().addImage("drop_yellow_1.png");
		Constants.drop_yellow_2	= CCTextureCache.sharedTextureCache().addImage("drop_yellow_1.png");
		Constants.drop_white_1	= CCTextureCache.sharedTextureCache().addImage("drop_white_1.png");
		Constants.drop_white_2	= CCTextureCache.sharedTextureCache().addImage("drop_white_2.png");
		Constants.drop_orange_1	= CCTextureCache.sharedTextureCache().addImage("drop_orange_1.png");
		Constants.drop_orange_2	= CCTextureCache.sharedTextureCache().addImage("drop_orange_2.png");
		Constants.drop_pumpkin_1	= CCTextureCache.sharedTextureCache().addImage("drop_pumpkin_1.png");
		Constants.drop_pumpkin_2	= CCTextureCache.sharedTextureCache().addImage("drop_pumpkin_2.png");
		Constants.drop_red_1	= CCTextureCache.sharedTextureCache().addImage("drop_red_1.png");
		Constants.drop_red_2	= CCTextureCache.sharedTextureCache().addImage("drop_red_1.png");
		
		// Marks loading done so that later Game instances skip this method.
		Constants.second_images_load= true;
    	
    }

	/**
	 * Runs every 14 s. Unless power-up mode is on, it picks one of the three bonus kinds with
	 * equal chance, resets it and sends it across the screen as a target.
	 */
	public void bonus_generate(float dt)
	{
		if(!power_up_enable)
		{
			generate= Define.rand.nextInt(3);
			if(generate==0)
			{
				arrow_bonus.reset();
				addChild(arrow_bonus.target,1);
				_targets.add(arrow_bonus);
				arrow_bonus.startMove();
			}
			else
			if(generate==1)
			{
				shuffle_bonus.reset();
				addChild(shuffle_bonus.target,1);
				_targets.add(shuffle_bonus);
				shuffle_bonus.startMove();
			}
			else
			if(generate==2)
			{
				power_bonus.reset();
				addChild(power_bonus.target,1);
				_targets.add(power_bonus);
				power_bonus.startMove();
			}
		}
	}
	
	/**
	 * Runs every 20 s. Unless power-up mode is on, it takes a random bomb out of its pool and
	 * launches it. update returns it to bomb_backup once it is blasted or off screen.
	 */
	public void bomb_generate(float dt)
	{
		if(!power_up_enable)
		{
			int index = Define.rand.nextInt(bomb_backup.size());
			Fruit selective = bomb_backup.remove(index);
			selective.reset();
			addChild(selective.target,1);
			_targets.add(selective);
			selective.startMove();

		}
	}
	
	public void gameLogic(float dt) 
	{
		addTarget();
	}
	
	/**
	 * Called by gameLogic every 1.7 s. A random pooled fruit is reset and launched. If the target
	 * display reports its kind as unrelated, only its texture is swapped for a related fruit's.
	 */
	protected void addTarget()
	{
		int index = Define.rand.nextInt(fruits_backup.size());
		Fruit selective = fruits_backup.remove(index);
		selective.reset();
		change_texture= fruit_target.isUnrelated(selective.color);
		if(change_texture)
		{
			selective.setTexture(fruit_target.getRandomRelatedFruit());
		}
		addChild(selective.target,1);
		_targets.add(selective);
		selective.startMove();
	}
	
	/**
	 * A release arms the bow when no shot is pending and arrows remain. If bow.shoot is then set,
	 * the release fires. The method always returns true, so the touch is consumed.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if(!bow.shoot&&arrow_count>0) bow.setOnTouch(true);
		if(bow.shoot)
		{
			if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.arrow_release);
			float arrow_fly_factor_x=bow.bow_rotate_x-bow.player.getPosition().x;
			// Touch y is flipped from Android's top-left origin to cocos2d's bottom-left origin
			// before it is compared with the player sprite's y.
			float arrow_fly_factor_y=bow.player.getPosition().y-(Define.SCREEN_HEIGHT-event.getY());
			
			float total_dist=(float)Math.sqrt(arrow_fly_factor_x*arrow_fly_factor_x+arrow_fly_factor_y*arrow_fly_factor_y);

			// Aim point = bow position + distance × (cos(−angle), sin(−angle)). Example: angle −30
			// and distance 300 give offsets of about (259.8, 150), up and to the right.
			float vel_x=bow.position.x+(float)Math.cos(Math.toRadians(-bow.angle))*(total_dist);
			float vel_y=bow.position.y+(float)Math.sin(Math.toRadians(-bow.angle))*(total_dist);
			
			if(arrow_count>0)
			{
				// Guards against a release that set shoot with no arrows left. After firing, shoot
				// and angle are cleared so that the next release must aim again.
				Arrow arrow= new Arrow(bow.player.getPosition().x,bow.player.getPosition().y);
				addChild(arrow.arrow,0);
				arrow.setPos(vel_x, vel_y, bow.angle);
				arrows_list.add(arrow);
				Constants.arrow_move_finished=true;
				bow.shoot=false;
				bow.angle=0f;
			}
		}
		return true;
	}

	/**
	 * Vibrates for 800 ms. The bomb handler wraps this call in try/catch, so a failed vibration,
	 * such as a SecurityException without the vibrate permission, does not stop the bomb handling.
	 */
	void vibrate()
	{
		Vibrator v = (Vibrator) CCDirector.sharedDirector().getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(800);
	}
	
	/**
	 * Keeps both arrow counter labels in step with arrow_count.
	 */
	void decreaseArrowCount()
	{
		arrow_count--;
		Constants.arrow_count_Label1.setString(""+arrow_count);
		Constants.arrow_count_Label2.setString(""+arrow_count);
	}

	/**
	 * Per-frame work. It tests flying arrows against live targets, settles arrows that have
	 * landed, removes hit and off-screen targets back to their pools, removes settled arrows and
	 * ends the round if needed. Removals are collected first and applied after the loops, because
	 * removing from a list during its for-each loop would throw ConcurrentModificationException.
	 */
	public void update(float dt)
	{
		
		ArrayList<Arrow> arrow_remove= new ArrayList<Arrow>();
		for (Arrow arrow : arrows_list)
		{
			if(!arrow.finished)
			{
				// The rectangle is offset by half the arrow's size, yet its width and height are
				// half the size. For a 40×10 arrow at (100,200), it spans x 80–100 and y 195–200.
				arrow_rect.set(arrow.arrow.getPosition().x-(arrow.width/2),arrow.arrow.getPosition().y-(arrow.height/2), arrow.width/2, arrow.height/2);
				for (Fruit fruit : _targets) 
				{
					// isblasted is set on a hit, so a target already hit this frame is skipped by
					// the other arrows.
					if(!fruit.isblasted)
					{
						// For an 80×70 fruit at (300,400), the box spans x 280–320 and y
						// 382.5–422.5 (height 70 / 1.75 = 40, starting 17.5 below).
						fruit_rect.set(fruit.target.getPosition().x-(fruit.width/4),fruit.target.getPosition().y-(fruit.height/4),fruit.width/2, fruit.height/1.75f);

						if(CGRect.intersects(arrow_rect,fruit_rect))
						{
							// Ordinary fruits have kinds below fruit_bomb. Bomb, arrow, shuffle
							// and power targets are then told apart by equality.
							if(fruit.color<Constants.fruit_bomb)
							{
								if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.fruit_splash);
								if(!power_up_enable)
								{
									// A hit on the current target kind adds to the arrow's tally
									// and shows a positive Score. A wrong kind shows a negative
									// Score and leaves the arrow uncredited, so the arrow costs an
									// arrow when it lands.
									if(fruit_target.getTargetFruit()==(fruit.color))
									{
										arrow.rightfruitsCount++;
										addChild(new Score(fruit.scoreAdd, fruit.target.getPosition()),5);
										arrow.correct=true;
									}
									else
									{
										if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.fruit_wrong);
										addChild(new Score(-fruit.scoreAdd, fruit.target.getPosition()),5);
										Constants.scoreLabel1.setString(""+Constants.score);
									}
								}
								else
								{
									arrow.rightfruitsCount++;
									addChild(new Score(fruit.scoreAdd, fruit.target.getPosition()),5);
									arrow.correct=true;
								}
								fruit.isblasted=true;
								
								// Juice drops and seven fruit-part sprites are spawned at the hit
								// point, sized by the fruit's scaleValue.
								Drops drops_temp = new Drops(fruit.target.getPosition(),fruit.scaleValue,fruit.color);

								addChild(drops_temp.particle1,1);
								addChild(drops_temp.particle2,1);
								addChild(drops_temp.particle3,1);
								addChild(drops_temp.particle4,1);
								addChild(drops_temp.particle5,1);
								addChild(drops_temp.particle6,1);
								addChild(drops_temp.particle7,1);
								addChild(drops_temp.particle8,1);
								addChild(drops_temp.particle9,1);
								addChild(drops_temp.particle10,1);
								addChild(drops_temp.particle11,1);
								addChild(drops_temp.particle12,1);
								addChild(drops_temp.particle13,1);
								addChild(drops_temp.particle14,1);

								FruitParts f = new FruitParts(fruit.color);
								f.startAnim(fruit.target.getPosition(),fruit.scaleValue);
								addChild(f.particle1,1);
								addChild(f.particle2,1);
								addChild(f.particle3,1);
								addChild(f.particle4,1);
								addChild(f.particle5,1);
								addChild(f.particle6,1);
								addChild(f.particle7,1);
							}
							else
							if(fruit.color==Constants.fruit_bomb)
							{
								if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.bomb);
								try
								{
									vibrate();
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								// A bomb hit disables the bow and removes the bomb sprite at once.
								// gameClose makes this frame end the round.
								bow.setOnTouch(false);
								
								explosion.startExplosion(fruit.target.getPosition());
								addChild(explosion.explode);
								gameClose=true;
								fruit.target.removeFromParentAndCleanup(true);
							}
							else
							if(fruit.color==Constants.fruit_arrow)
							{
								arrow.correct=true;
								if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.arrow_added);
								fruit.isblasted=true;
								// Arrow and shuffle bonuses credit the arrow and spawn a
								// bonusScore that goes from the hit point to a HUD position chosen
								// in addArrowBonus.
								addArrowBonus(fruit.target.getPosition(),1);
							}
							else
							if(fruit.color==Constants.fruit_shuffle)
							{
								arrow.correct=true;
								if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.arrow_added);
								addArrowBonus(fruit.target.getPosition(),2);
								fruit.isblasted=true;
							}
							else
							if(fruit.color==Constants.fruit_power)
							{
								arrow.correct=true;
								if(Constants.isSoundOn) SoundEngine.sharedEngine().playEffect(context, R.raw.power);
								try
								{
									// Exceptions from starting the power-up are printed and
									// swallowed, so the hit is still marked and queued.
									fruit_target.startPowerup();
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								fruit.isblasted=true;
							}
							// Every hit target, whatever its kind, is queued for removal after the
							// arrow loop.
							targetsToDelete.add(fruit);
						}
					}
				}
			}
			else
			{
				// A landed arrow with no correct hit costs one arrow. Otherwise, outside power-up
				// mode, the target display moves on, and two or more correct fruits on one arrow
				// trigger the bonus banner.
				if(arrow.rightfruitsCount==0&&!arrow.correct) 
				{
					decreaseArrowCount();
				}
				else
				{
					if(!power_up_enable)
					{
						fruit_target.scheduleNext();
						if(arrow.rightfruitsCount>1) 
						{
							showBonus(arrow.rightfruitsCount);
						}
					}
				}
				// isScoreUpdated lets each landed arrow be settled once. The arrow is queued here
				// and removed at the end of this same frame.
				if(!arrow.isScoreUpdated)
				{
					if(arrow_count<=0)
					{
						// Clamps the count at zero and locks the bow. The check at the end of
						// update then ends the round.
						arrow_count=0;
						bow.setOnTouch(false);
					}
					arrow.isScoreUpdated=true;
					arrow_remove.add(arrow);
				}
			}
		}

		
		// First pass handles the targets hit this frame. Ordinary fruits and bombs go back to
		// their pools, while the three single bonus targets are only reset.
		for (Fruit fruit : targetsToDelete) 
		{
			if(fruit.isOutOfScreen||fruit.isblasted)
			{
				removeChild(fruit.target, true);
				if(fruit.color<Constants.fruit_bomb)
				{
					fruits_backup.add(fruit);
				}
				else
				if(fruit.color==Constants.fruit_bomb)
				{
					bomb_backup.add(fruit);
				}
				else
				if(fruit.color==Constants.fruit_arrow)
				{
					fruit.reset();
				}
				else
				if(fruit.color==Constants.fruit_shuffle)
				{
					fruit.reset();
				}
				else
				if(fruit.color==Constants.fruit_power)
				{
					fruit.reset();
				}
				_targets.remove(fruit);
			}
		}
		
		targetsToDelete.clear();
		
		// Second pass sweeps the remaining live targets for ones that left the screen or were
		// marked blasted, and removes them the same way.
		for (Fruit fruit : _targets) 
		{
			if(fruit.isOutOfScreen||fruit.isblasted)
			{
				targetsToDelete.add(fruit);
			}
		}
		
		for (Fruit fruit : targetsToDelete) 
		{
			if(fruit.isOutOfScreen||fruit.isblasted)
			{
				removeChild(fruit.target, true);
				if(fruit.color<Constants.fruit_bomb)
				{
					fruits_backup.add(fruit);
				}
				else
					if(fruit.color==Constants.fruit_bomb)
					{
						bomb_backup.add(fruit);
					}
					else
					if(fruit.color==Constants.fruit_arrow)
					{
						fruit.reset();
					}
					else
					if(fruit.color==Constants.fruit_shuffle)
					{
						fruit.reset();
					}
					else
					if(fruit.color==Constants.fruit_power)
					{
						fruit.reset();
					}
				_targets.remove(fruit);
			}
		}
		
		
		
		for(Arrow arrow : arrow_remove)
		{
			removeChild(arrow.arrow, true);
			arrows_list.remove(arrow);
		}
		// Once either condition holds, game_end unschedules update, so the round ends only once.
		if(arrow_count<=0 || gameClose)
		{
			game_end();
		}
		targetsToDelete.clear();

	}

	/**
	 * Scratch list shared by the removal passes in update. It is cleared after each pass, so no
	 * removal carries into the next frame.
	 */
	ArrayList<Fruit> targetsToDelete = new ArrayList<Fruit>();
	
	/**
	 * Selection 1 sends the bonus toward the arrow counter, the same point where
	 * arrow_count_Label1 is placed. Any other selection sends it toward a point near the
	 * bottom-right corner sized from the shuffle texture.
	 */
	private void addArrowBonus(CGPoint pos, int selection)
	{
		if(selection==1)
		{
			addChild(new bonusScore(1,pos,CGPoint.ccp((Define.SCREEN_WIDTH - (score_w*1.3f)), Define.SCREEN_HEIGHT-(height/2)-(5*Define.SCALE_Y))),5);

		}
		else
		{
			addChild(new bonusScore(2,pos,CGPoint.ccp(Define.SCREEN_WIDTH - (Constants.shuffle_texture.getContentSize().width*Define.SCALE_X*0.45f*3/4), (5*Define.SCALE_Y)+Constants.shuffle_texture.getContentSize().height*Define.SCALE_Y*0.45f/2)),5);
		}
	}

	/**
	 * Static so that other classes can grant arrows. Label1 pulses to 1.5× over 0.1 s and back,
	 * while Label2 only gets the new text.
	 */
	public static void increaseArrows(int count)
	{
		arrow_count+=count;
		Constants.arrow_count_Label1.setString(""+arrow_count);
		Constants.arrow_count_Label1.runAction(CCSequence.actions(pulse.copy(),pulse.reverse()));
		Constants.arrow_count_Label2.setString(""+arrow_count);
	}
	
	/**
	 * Adds a shuffle use in the shared counter and refreshes the display of the current round's
	 * target.
	 */
	public static void increaseShuffles()
	{
		Fruit_target_shower.shuffle_hits++;
		fruit_target.setCount();
	}
	
	/**
	 * Called from inside bonus_scale_anim while the banner is at full size and turned.
	 */
	public void generate_bonus_score(Object sender)
	{
		bonus_score.startAnim();
	}

	/**
	 * The bonus equals n × (n − 1) for n correct fruits on one arrow. For example, 2 fruits give 2
	 * and 3 fruits give 6. The caller only passes n > 1.
	 */
	private void showBonus(int noOfFruits)
	{
		bonus.setVisible(true);
		bonus.runAction(bonus_scale_anim);

		if(noOfFruits>1)
		{
			bonus_score.setScore(((noOfFruits-1)*noOfFruits));
		}
		else
		{
			bonus_score.setScore(noOfFruits);
		}
			
		addChild(bonus_score, 5);
	}

	/**
	 * Final step of bonus_scale_anim. It hides the banner so the next showBonus starts from a
	 * hidden sprite.
	 */
	public void hide(Object sender)
	{
		bonus.setVisible(false);
	}

	/**
	 * Stops the target timer and the four schedulers so that no more spawns or updates happen.
	 * gameOver then runs after 2 s, letting the last effects play out.
	 */
	private void game_end()
	{
		fruit_target.stopTimer();

		unschedule("update");
		unschedule("gameLogic");
		unschedule("bomb_generate");
		unschedule("bonus_generate");
		runAction(CCSequence.actions(CCDelayTime.action(2.0f),gameOver));
	}
	
	/**
	 * Restarts looping background music if music is enabled, frees every child with cleanup, and
	 * replaces the scene with a GameOver layer behind the transition chosen by
	 * Constants.select_transition.
	 */
	public void gameOver(Object sender)
	{
		fruit_target.stopTimer();

		if(Constants.isMusicOn) SoundEngine.sharedEngine().playSound(context, R.raw.background, true);
		removeAllChildren(true);
		
		GameOver gm = new GameOver();
		
		CCScene scene= CCScene.node();
		scene.addChild(gm);

		scene = Constants.select_transition(scene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	/**
	 * Adds points (negative for wrong hits) to the shared score. The pulse starts only when the
	 * label is idle, because a scale-by started mid-pulse would use the enlarged scale as its base
	 * and the label would not return to its normal size.
	 */
	public static void startScoreAnim(int points)
	{
		Constants.score+=points;
		Constants.scoreLabel1.setString(""+Constants.score);
		if(Constants.scoreLabel1.numberOfRunningActions()==0)
		{
			Constants.scoreLabel1.runAction(CCSequence.actions(pulse.copy(),pulse.reverse()));
		}
	}
	

}
