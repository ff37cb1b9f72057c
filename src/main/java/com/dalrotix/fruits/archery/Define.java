/*
 * Shared screen-state ids, plus screen, scale and gameplay values that the game reads as static
 * fields.
 */
package com.dalrotix.fruits.archery;

import java.util.Random;

public class Define {
	/**
	 * Ids stored in Constants.currentState; Continue_Page uses CONTINUE_PAGE and GAME_PLAY.
	 */
	public static final int MAIN_MENU = 1;				 
    public static final int GAME_PLAY = 2;
    public static final int GAME_PAUSE = 3;
    public static final int GAME_OVER = 4;
    public static final int GAME_LOADING = 5;
    public static final int HELP = 6;
    public static final int SETTINGS_PAGE = 7;
    public static final int CONTINUE_PAGE = 8;
	
    /**
     * These floats are 0 until assigned, and Continue_Page's layout divides and scales by them.
     */
    public static float SCREEN_HEIGHT;
	public static float SCREEN_WIDTH;
    public static float  SCALE_X;
	public static float SCALE_Y;
	public static float collision_angle_upper_screen;
	public static float collision_angle_lower_screen;
	public static float arrow_distance;
	public static float ARROW_SPEED;
	public static Random rand;
}
