/*
 * Holds the game's shared static state: texture, sprite and label fields that other classes fill
 * and read, flags for sound, music, loading and the current screen, and numeric ids for fruit
 * kinds and z-order layers. Scenes read these fields directly, so a field must be assigned before
 * any code that dereferences it runs; Continue_Page, for example, uses entrance_bg, stick_texture,
 * resume and restart without null checks. select_transition wraps a scene in one of seven cocos2d
 * transitions chosen by transitionIndex. clear_all returns most of this state to its starting
 * values and drops the references it names, so a later load must assign them again.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFlipAngularTransition;
import org.cocos2d.transitions.CCFlipXTransition;
import org.cocos2d.transitions.CCFlipYTransition;
import org.cocos2d.transitions.CCJumpZoomTransition;
import org.cocos2d.transitions.CCMoveInBTransition;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.transitions.CCSlideInRTransition;

/**
 * All members are static, so every scene reads and writes one shared copy of each field.
 */
public class Constants {

	/**
	 * clear_all sets this back to false in the same pass that nulls the image fields.
	 */
	static boolean imagesLoaded = false;

	/**
	 * clear_all does not touch this, so the database reference outlives a reset.
	 */
	static GameDatabase database;
	/**
	 * Package-private running score; clear_all sets it back to 0.
	 */
	static int score;
	// index of the scene transition used by select_transition
	static int transitionIndex=3;
	//State variables
	public static int menuSelection =1;
	/**
	 * Continue_Page checks this before each button sound effect; clear_all turns both this and
	 * isMusicOn back on.
	 */
	public static boolean isSoundOn = true;
	public static boolean isMusicOn = true;
	
	/**
	 * clear_all returns this to 0 along with currentState.
	 */
	public static int menuIntroAddValue = 0;
	/**
	 * Holds one of the Define screen ids, such as CONTINUE_PAGE or GAME_PLAY; it starts at 0,
	 * which matches none of them, and clear_all returns it to 0.
	 */
	public static int currentState = 0;
	/**
	 * arrow_move_finished is not touched by clear_all and keeps its value through it. clear_all
	 * resets second_images_load, so the next round loads the textures it nulls again.
	 */
	public static boolean second_images_load = false, soundsloaded=false, arrow_move_finished;

	//backround
	static CCTexture2D background_texture;
	static CCTexture2D arrow_texture;
	
	//main menu optoins
	static CCSprite entrance_bg;
	/**
	 * Public so other classes can assign these two sprites; clear_all nulls both.
	 */
	public static CCSprite game_over, game_paused ;
	static CCSprite sprite_play;
	static CCSprite sprite_setting;
	static CCSprite sprite_rate;
	static CCSprite sprite_fb;
	static CCSprite sprite_howtoplay;
	static CCSprite sprite_play_click;
	static CCSprite sprite_setting_click;
	static CCSprite sprite_rate_click;
	static CCSprite sprite_fb_click;
	static CCSprite sprite_howtoplay_clicked;
	
	//Board
	public static CCTexture2D board;
	static CCSprite sprite_board;
	static CCSprite sprite_board_click;

	static CCSprite sprite_highScore;
	static CCSprite sprite_highScore_clicked;

	/**
	 * Despite the _texture names, these two fields and shuffle_texture hold CCSprite objects, not
	 * CCTexture2D.
	 */
	public static CCSprite bg_sound_options_texture;
	public static CCSprite sound_options_texture;
	
	//labels
	public static CCLabel score_value,settings;
	/**
	 * clear_all nulls every label field here, shuffle_count and score_value included, so each must
	 * be rebuilt after a reset.
	 */
	static CCLabel scoreLabel1;
	static CCLabel arrow_count_Label1;
	static CCLabel arrow_count_Label2;
	static CCLabel loading;
	static CCLabel loading2;
	static CCLabel pauseLabel;
	
	
	/**
	 * The ten fruit textures here match the ten fruit names among the ids 0 to 9 below; clear_all
	 * nulls all ten.
	 */
	public static CCTexture2D watermelon_texture;
	static CCTexture2D coconut_texture;
	public static CCTexture2D apple_texture;
	public static CCTexture2D mango_texture;
	public static CCTexture2D strawberry_texture;
	static CCTexture2D banana_texture;
	static CCTexture2D orange_texture;
	static CCTexture2D pear_texture;
	static CCTexture2D pineapple_texture;
	public static CCTexture2D pumpkin_texture;
	static CCTexture2D bow_1_texture;
	static CCTexture2D bow_2_texture;
	static CCTexture2D bow_3_texture;
	/**
	 * resume here and restart below are the textures Continue_Page builds its two buttons from, so
	 * both must be loaded before that page opens.
	 */
	static CCTexture2D resume;
	static CCTexture2D exit;
	public static CCTexture2D bomb_blast;
	public static CCTexture2D bomb;
	public static CCTexture2D restart;
	public static CCTexture2D progress_texture;
	public static CCTexture2D progress_back_texture;
	public static CCTexture2D scoreTexture;
	public static CCTexture2D scoreTexture_small;
	public static CCTexture2D highScoreTexture;
	/**
	 * Continue_Page anchors a sprite of stick_texture at the bottom centre of its screen.
	 */
	public static CCTexture2D stick_texture;
	public static CCTexture2D arrowCountTexture;
	public static CCSprite shuffle_texture;
	/**
	 * The drop textures come in five colours with two variants each; clear_all nulls all ten.
	 */
	public static CCTexture2D drop_red_1;
	public static CCTexture2D drop_red_2;
	public static CCTexture2D drop_white_1;
	public static CCTexture2D drop_white_2;
	public static CCTexture2D drop_pumpkin_1;
	public static CCTexture2D drop_pumpkin_2;
	public static CCTexture2D drop_yellow_1;
	public static CCTexture2D drop_yellow_2;
	public static CCTexture2D drop_orange_1;
	public static CCTexture2D drop_orange_2;
	public static CCSprite title_logo;

	//Particles
	static CCTexture2D banana_particle1_texture;
	/**
	 * In this group each fruit has seven particle textures numbered 1 to 7, ten fruits and seventy
	 * fields in all, and clear_all nulls every one of them.
	 */
	static CCTexture2D banana_particle2_texture;
	static CCTexture2D banana_particle3_texture;
	static CCTexture2D banana_particle4_texture;
	static CCTexture2D banana_particle5_texture;
	static CCTexture2D banana_particle6_texture;
	static CCTexture2D banana_particle7_texture;
	static CCTexture2D apple_particle1_texture;
	static CCTexture2D apple_particle2_texture;
	static CCTexture2D apple_particle3_texture;
	static CCTexture2D apple_particle4_texture;
	static CCTexture2D apple_particle5_texture;
	static CCTexture2D apple_particle6_texture;
	static CCTexture2D apple_particle7_texture;
	public static CCTexture2D coconut_particle1_texture;
	public static CCTexture2D coconut_particle2_texture;
	public static CCTexture2D coconut_particle3_texture;
	public static CCTexture2D coconut_particle4_texture;
	public static CCTexture2D coconut_particle5_texture;
	public static CCTexture2D coconut_particle6_texture;
	public static CCTexture2D coconut_particle7_texture;
	public static CCTexture2D watermelon_particle1_texture;
	public static CCTexture2D watermelon_particle2_texture;
	public static CCTexture2D watermelon_particle3_texture;
	public static CCTexture2D watermelon_particle4_texture;
	public static CCTexture2D watermelon_particle5_texture;
	public static CCTexture2D watermelon_particle6_texture;
	public static CCTexture2D watermelon_particle7_texture;
	public static CCTexture2D strawberry_particle1_texture;
	public static CCTexture2D strawberry_particle2_texture;
	public static CCTexture2D strawberry_particle3_texture;
	public static CCTexture2D strawberry_particle4_texture;
	public static CCTexture2D strawberry_particle5_texture;
	public static CCTexture2D strawberry_particle6_texture;
	public static CCTexture2D strawberry_particle7_texture;
	public static CCTexture2D mango_particle1_texture;
	public static CCTexture2D mango_particle2_texture;
	public static CCTexture2D mango_particle3_texture;
	public static CCTexture2D mango_particle4_texture;
	public static CCTexture2D mango_particle5_texture;
	public static CCTexture2D mango_particle6_texture;
	public static CCTexture2D mango_particle7_texture;
	public static CCTexture2D orange_particle1_texture;
	public static CCTexture2D orange_particle2_texture;
	public static CCTexture2D orange_particle3_texture;
	public static CCTexture2D orange_particle4_texture;
	public static CCTexture2D orange_particle5_texture;
	public static CCTexture2D orange_particle6_texture;
	public static CCTexture2D orange_particle7_texture;
	public static CCTexture2D pear_particle1_texture;
	public static CCTexture2D pear_particle2_texture;
	public static CCTexture2D pear_particle3_texture;
	public static CCTexture2D pear_particle4_texture;
	public static CCTexture2D pear_particle5_texture;
	public static CCTexture2D pear_particle6_texture;
	public static CCTexture2D pear_particle7_texture;
	public static CCTexture2D pineapple_particle1_texture;
	public static CCTexture2D pineapple_particle2_texture;
	public static CCTexture2D pineapple_particle3_texture;
	public static CCTexture2D pineapple_particle4_texture;
	public static CCTexture2D pineapple_particle5_texture;
	public static CCTexture2D pineapple_particle6_texture;
	public static CCTexture2D pineapple_particle7_texture;
	public static CCTexture2D pumpkin_particle1_texture;
	public static CCTexture2D pumpkin_particle2_texture;
	public static CCTexture2D pumpkin_particle3_texture;
	public static CCTexture2D pumpkin_particle4_texture;
	public static CCTexture2D pumpkin_particle5_texture;
	public static CCTexture2D pumpkin_particle6_texture;
	public static CCTexture2D pumpkin_particle7_texture;

	public static CCTexture2D bonus_arrow;
	public static CCTexture2D bonus_shuffle;
	public static CCTexture2D bonus_power;
	public static CCTexture2D bonus_score_tex;
	public static CCLabel shuffle_count;


		/**
		 * Kind ids: 0 to 9 name the fruits in alphabetical order, then bomb, arrow, shuffle and
		 * power take 10 to 13, so the values run contiguously from 0 to 13.
		 */
		public static final int fruit_apple=0;
		public static final int fruit_banana=1;
		public static final int fruit_coconut=2;
		public static final int fruit_mango=3;
		public static final int fruit_orange=4;
		public static final int fruit_pear = 5;
		public static final int fruit_pineapple=6;
		public static final int fruit_pumpkin=7;
		public static final int fruit_strawberry=8;
		public static final int fruit_watermelon=9;
		public static final int fruit_bomb=10;
		public static final int fruit_arrow =11;
		public static final int fruit_shuffle=12;
		public static final int fruit_power=13;
		
	/**
	 * Z-order values for addChild, rising from -5 to 5 with gaps; in cocos2d a higher z draws over
	 * a lower one among siblings, and Continue_Page puts its background at -10, under every layer
	 * here.
	 */
	public static final int layer_1 = -5;
	public static final int layer_2 = -3;
	public static final int layer_3 = -1;
	public static final int layer_4 = 0;
	public static final int layer_5 = 1;
	public static final int layer_6 = 2;
	public static final int layer_7 = 3;
	public static final int layer_8 = 5;
	
	/**
	 * Returns the scene either unchanged or wrapped in a transition that animates into it, picked
	 * by transitionIndex; with the initial value 3, a call returns a 0.5 second
	 * CCFlipAngularTransition around mScene. Callers hand the result to the director in place of
	 * the plain scene, as Continue_Page does with replaceScene.
	 */
	static CCScene select_transition(CCScene mScene)
	{
		switch (transitionIndex)
		{
			case 0:
				// Only the jump-zoom takes 1.5 seconds; every other case runs for 0.5.
				mScene = CCJumpZoomTransition.transition(1.5f, mScene);
				break;
			case 1:
				mScene = CCSlideInRTransition.transition(0.5f, mScene);
				break;
			case 2:
				mScene = CCSlideInBTransition.transition(0.5f, mScene);
				break;
			case 3:
				mScene = CCFlipAngularTransition.transition(0.5f,mScene, 0);
				break;
			case 4:
				mScene = CCFlipXTransition.transition(0.5f,mScene, 0);
				break;
			case 5:
				mScene = CCFlipYTransition.transition(0.5f,mScene, 0);
				break;	
			case 6:
				mScene = CCMoveInBTransition.transition(0.5f,mScene);
				break;	
			// Any index outside 0 to 6, such as 7 or -1, falls through here and the scene comes
			// back as passed, with no animation.
			default:
		}
		return mScene;
	}
	/**
	 * Resets the shared state for a fresh start: it restores the menu, sound, music and load
	 * flags, zeroes score and currentState, and nulls the texture, sprite and label references it
	 * lists, so code that reads them afterwards gets null until they are loaded again. Fields it
	 * does not assign keep their values, among them database, transitionIndex, board, sprite_fb,
	 * sprite_howtoplay, the *_click sprites and the two high-score sprites.
	 */
	static void clear_all()
	{
		menuSelection =1;
		// Sound and music come back on here, whatever the player chose before the reset.
		isSoundOn = true;
		isMusicOn = true;
		soundsloaded=false;
		second_images_load=false;

		menuIntroAddValue = 0;
		currentState = 0;

		// Cleared together with the image fields below, so after this call neither the flag nor
		// the fields show anything loaded.
		imagesLoaded = false;
		entrance_bg = null;
		sprite_play = null;
		sprite_setting = null;
		sprite_board = null;
		sprite_rate = null;
		score = 0;
		background_texture = null;
		scoreLabel1 = null;
		settings = null;
		arrow_texture = null;
		arrow_count_Label1 = null;
		arrow_count_Label2 = null;
		loading = null;
		loading2 = null;
		pauseLabel = null;
		resume = null;
		exit = null;
		banana_particle1_texture = null;
		banana_particle2_texture = null;
		banana_particle3_texture = null;
		banana_particle4_texture = null;
		banana_particle5_texture = null;
		banana_particle6_texture = null;
		banana_particle7_texture = null;
		apple_particle1_texture = null;
		apple_particle2_texture = null;
		apple_particle3_texture = null;
		apple_particle4_texture = null;
		apple_particle5_texture = null;
		apple_particle6_texture = null;
		apple_particle7_texture = null;
		banana_texture = null;
		coconut_texture = null;
		orange_texture = null;
		pear_texture = null;
		pineapple_texture = null;
		bow_1_texture = null;
		bow_2_texture = null;
		bow_3_texture = null;
		bomb = null;
		bomb_blast = null;
		scoreTexture = null;
		highScoreTexture = null;
		arrowCountTexture = null;
		sound_options_texture = null;
		shuffle_texture =null;
		bg_sound_options_texture= null;
		restart = null;

		apple_texture = null;
		apple_particle1_texture = null;
		apple_particle2_texture = null;
		apple_particle3_texture = null;
		apple_particle4_texture = null;
		apple_particle5_texture = null;
		apple_particle6_texture = null;
		apple_particle7_texture = null;

		banana_texture = null;
		banana_particle1_texture = null;
		banana_particle2_texture = null;
		banana_particle3_texture = null;
		banana_particle4_texture = null;
		banana_particle5_texture = null;
		banana_particle6_texture = null;
		banana_particle7_texture = null;

		coconut_texture = null;
		coconut_particle1_texture = null;
		coconut_particle2_texture = null;
		coconut_particle3_texture = null;
		coconut_particle4_texture = null;
		coconut_particle5_texture = null;
		coconut_particle6_texture = null;
		coconut_particle7_texture = null;

		mango_texture = null;
		mango_particle1_texture = null;
		mango_particle2_texture = null;
		mango_particle3_texture = null;
		mango_particle4_texture = null;
		mango_particle5_texture = null;
		mango_particle6_texture = null;
		mango_particle7_texture = null;

		orange_texture = null;
		orange_particle1_texture = null;
		orange_particle2_texture = null;
		orange_particle3_texture = null;
		orange_particle4_texture = null;
		orange_particle5_texture = null;
		orange_particle6_texture = null;
		orange_particle7_texture = null;

		pear_texture = null;
		pear_particle1_texture = null;
		pear_particle2_texture = null;
		pear_particle3_texture = null;
		pear_particle4_texture = null;
		pear_particle5_texture = null;
		pear_particle6_texture = null;
		pear_particle7_texture = null;

		pineapple_texture = null;
		pineapple_particle1_texture = null;
		pineapple_particle2_texture = null;
		pineapple_particle3_texture = null;
		pineapple_particle4_texture = null;
		pineapple_particle5_texture = null;
		pineapple_particle6_texture = null;
		pineapple_particle7_texture = null;

		pumpkin_texture = null;
		pumpkin_particle1_texture = null;
		pumpkin_particle2_texture = null;
		pumpkin_particle3_texture = null;
		pumpkin_particle4_texture = null;
		pumpkin_particle5_texture = null;
		pumpkin_particle6_texture = null;
		pumpkin_particle7_texture = null;

		strawberry_texture = null;
		strawberry_particle1_texture = null;
		strawberry_particle2_texture = null;
		strawberry_particle3_texture = null;
		strawberry_particle4_texture = null;
		strawberry_particle5_texture = null;
		strawberry_particle6_texture = null;
		strawberry_particle7_texture = null;

		watermelon_texture = null;
		watermelon_particle1_texture = null;
		watermelon_particle2_texture = null;
		watermelon_particle3_texture = null;
		watermelon_particle4_texture = null;
		watermelon_particle5_texture = null;
		watermelon_particle6_texture = null;
		watermelon_particle7_texture = null;

		
		drop_yellow_1=null;
		drop_yellow_2=null;
		drop_white_1=null;
		drop_white_2=null;
		drop_orange_1=null;
		drop_orange_2=null;
		drop_pumpkin_1=null;
		drop_pumpkin_2=null;
		drop_red_1=null;	
		drop_red_2=null;	
		
		shuffle_count = null;
		bonus_arrow = null;
		bonus_shuffle = null;
		bonus_power = null;
		bonus_score_tex =null;
		score_value = null;
		title_logo  =null;

		progress_texture = null;
		progress_back_texture =null;
		scoreTexture_small=null;
		stick_texture = null;

		// game_over and game_paused are public and assigned outside this class; once nulled here,
		// any screen that shows them must assign them again first.
		game_over=null;
		game_paused = null;
		settings =null;

	}
}
