/*
 * Runs a row of fruit targets in a cocos2d layer: list indexes 5..9 are the visible row, 0..4 wait
 * off-screen to the left, and the last entry is the current target, shown enlarged and animated.
 * The row advances through scheduleNext or through a WAIT_TIME timeout. Each advance takes the
 * target off the end, animates it away and reinserts it among the first five. Then remove lays the
 * row out again and rebuilds the set of related fruit numbers around the target's color. A shuffle
 * button spends shuffle_hits to reassign textures, while startPowerup pauses the timeout for 16
 * seconds behind a dimmed overlay and progress bar.
 */
package com.dalrotix.fruits.archery;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Fruit_target_shower extends CCLayer {
	protected static final long POWER_UP_TIME = 16000;
	private static final long WAIT_TIME = 15000;
	private static final float progress_Y = 5f;
	/**
	 * Shared by every instance and reset to 5 by each constructor; shuffleAll spends one only
	 * while it is above zero, and setCount grays the button at zero.
	 */
	static int shuffle_hits=5;
	private final ArrayList<Fruit> list;
	/**
	 * Fruit colors in list order after the constructor's shuffle; shuffleAll permutes them and
	 * shuffle copies entry i onto fruit i's texture.
	 */
	ArrayList<Integer> pos;
	private final int fruit_count;
	private final float fruit_w;
	CCScaleTo scale_down = CCScaleTo.action(0.3f, 0f);
	private final CCCallFuncN actionMoveDone;
	Random rand = new Random();
	ArrayList<Integer> related = new ArrayList<Integer>();
	private final CCSprite power_up_background;
	/**
	 * How far create_arrayofRelated reaches on each side of the target; with both at 1 the related
	 * set always holds three numbers.
	 */
	int leftadd = 1, rightadd = 1;

	public Fruit_target_shower(final ArrayList<Fruit> list)
	{
		this.setIsTouchEnabled(true);
		GameActivity.hand.is_paused = false;
		this.list = list;
		Collections.shuffle(this.list);
		pos = new ArrayList<Integer>();
		shuffle_hits=5;
		// The list must be non-empty; this width also sets the row spacing in restore and remove.
		fruit_w = list.get(0).width*0.75f;
		view_w = fruit_w/2;
		fruit_count = list.size();

		for(int i=0;i<fruit_count;i++)
		{
			Fruit temp = this.list.get(i); 
			pos.add(temp.color);
			// Depth -3 keeps targets beneath the power-up overlay at -1, so the overlay dims them
			// while the HUD at depth 2 stays on top.
			addChild(temp.target, -3);
		}

		// shuffle_scale is a field initializer, so it is already 0.45 here even though it is
		// declared further down.
		final float width = Constants.shuffle_texture.getContentSize().width*Define.SCALE_X*shuffle_scale;
		final float height = Constants.shuffle_texture.getContentSize().height*Define.SCALE_Y*shuffle_scale;
		Constants.shuffle_texture.setPosition(Define.SCREEN_WIDTH, Define.SCALE_Y*5f);
		Constants.shuffle_texture.setAnchorPoint(1,0);
		Constants.shuffle_texture.setScaleX(Define.SCALE_X*shuffle_scale);
		Constants.shuffle_texture.setScaleY(Define.SCALE_Y*shuffle_scale);

		setCount();

		addChild(Constants.shuffle_texture,2);
		// The button's anchor (1,0) puts its right edge at SCREEN_WIDTH, so the label sits three
		// quarters of the scaled width in from that edge, centered on the button's height.
		Constants.shuffle_count.setPosition(Define.SCREEN_WIDTH - width*3/4,(Define.SCALE_Y*5f) + height/2);
		Constants.shuffle_count.setAnchorPoint(0.5f,0.5f);
		Constants.shuffle_count.setTag(2);
		Constants.shuffle_count.setColor(ccColor3B.ccYELLOW);


		addChild(Constants.shuffle_count,2);

		// Places fruits without animation and reads indexes 0..9, so the list needs at least ten
		// fruits.
		restore();
		
		power_up_background = CCSprite.sprite("entrance_bg.jpg");
		power_up_background.setOpacity(0);
		power_up_background.setColor(ccColor3B.ccc3(60, 60, 60));
		power_up_background.setPosition(0,0);
		power_up_background.setAnchorPoint(0, 0);
		power_up_background.setScaleX(Define.SCREEN_WIDTH/power_up_background.getContentSize().getWidth());
		power_up_background.setScaleY(Define.SCREEN_HEIGHT/power_up_background.getContentSize().getHeight());

		addChild(power_up_background,-1);

		// If no shot advances the row within 15 s, timeout drops the current target.
		GameActivity.hand.sendPost(timeout, WAIT_TIME);

		// The callback calls this layer's method by the name remove, passing the finished node, so
		// that method's name and Object parameter must stay as they are.
		actionMoveDone = CCCallFuncN.action( this, "remove" );
		progress_back = CCSprite.sprite(Constants.progress_back_texture);
		progress_back.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCALE_Y*progress_Y));
		progress_back.setScaleX(Define.SCALE_X*0.75f);
		progress_back.setScaleY(Define.SCALE_Y*0.75f);
		progress_back.setAnchorPoint(0.5f, 0);
		addChild(progress_back,2);

		// POWER_UP_TIME/1000 is long division, giving 16 seconds; startPowerup builds a fresh
		// action each time.
		pro = CCProgressFromTo.action(POWER_UP_TIME/1000, 100, 0);
		progressbar = CCProgressTimer.progress(Constants.progress_texture);
		progressbar.setType(2);
		progressbar.setScaleX(Define.SCALE_X*0.75f);
		progressbar.setScaleY(Define.SCALE_Y*0.75f);
		progressbar.setPercentage(100);
		progressbar.setAnchorPoint(0.5f, 0);
		progressbar.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2, Define.SCALE_Y*progress_Y));
		addChild(progressbar,2);

		progress_back.setVisible(false);
		progressbar.setVisible(false);



	}

	public void stopTimer()
	{
		GameActivity.hand.removeCallbacks(timeout);
	}

	public void startPowerup() {
		if(Constants.isSoundOn)	SoundEngine.sharedEngine().playSound( CCDirector.sharedDirector().getActivity(), R.raw.power_music, true);
		
		GameActivity.hand.isRunningPower = true;
		GameActivity.hand.isFirst = true;
		// Wall-clock start of the power-up in milliseconds.
		pre = System.currentTimeMillis();
		power_up_background.setOpacity(100);
		progress_back.setVisible(true);
		progressbar.setVisible(true);
		progressbar.setPercentage(100);
		Game.power_up_enable = true;

		// This cancels the pending drop so the row does not advance during the power-up;
		// power_up_end reschedules it.
		stopTimer();
		pro = CCProgressFromTo.action(POWER_UP_TIME/1000, 100, 0);
		progressbar.runAction(pro);
		// Ends the power-up after 16000 ms, the same span the bar takes to empty.
		GameActivity.hand.sendPost(power_up_end, POWER_UP_TIME);
	}

	final Runnable power_up_end = new Runnable() {
		public void run() { 
			try {
				GameActivity.hand.isRunningPower = false;
				GameActivity.hand.remaining = 0;
				if(Constants.isMusicOn)	SoundEngine.sharedEngine().playSound( CCDirector.sharedDirector().getActivity(), R.raw.background, true);
				else SoundEngine.sharedEngine().pauseSound();
			} catch (Exception e) {e.printStackTrace();}

			power_up_background.setOpacity(0);
			progress_back.setVisible(false);
			progressbar.setVisible(false);
			Game.power_up_enable = false;

			// Re-arms the timeout so the row starts advancing again after the power-up.
			restartTimer();

		} };

		long pre = 0;

		public void restartTimer()
		{
			GameActivity.hand.sendPost(timeout, WAIT_TIME);
		}

		final Runnable timeout = new Runnable() {
			public void run() { 
				// false makes the target drop off the bottom rather than shrink away.
				next(false);
			} };

			float y_pos=1.1f;
			float view_w=0f;
			final float scale = 0.4f;
			final float gap = 5f;

			void setCount()
			{
				if(shuffle_hits==0)	Constants.shuffle_texture.setColor(ccColor3B.ccGRAY);
				else Constants.shuffle_texture.setColor(ccColor3B.ccc3(255, 255, 255));
				Constants.shuffle_count.runAction(CCSequence.actions(Game.pulse.copy(),Game.pulse.reverse()));
				Constants.shuffle_count.setString(String.valueOf(shuffle_hits));
			}

			public int getTargetFruit()
			{
				return list.get(fruit_count-1).color;
			}
			float shuffle_scale=0.45f;

			public void scheduleNext()
			{
				// Advances are ignored while paused; cancelling the timeout first lets next post a
				// new full 15 s wait from this advance.
				if(!GameActivity.hand.is_paused)
				{
					GameActivity.hand.removeCallbacks(timeout);
					next(true);
				}
			}

			public void shuffleAll()
			{
				// Shuffling is blocked during a power-up.
				if(shuffle_hits>0 && !Game.power_up_enable)
				{
					shuffle_hits--;
					setCount();
					Collections.shuffle(pos);
					shuffle();
				}
			}

			public void move_up(Fruit f)
			{
				// Index 0..4 puts the fruit back in the off-screen part, and list size returns to
				// fruit_count right after next removed it.
				list.add(rand.nextInt(5),f);
				f.target.runAction(CCSequence.actions(scale_down, actionMoveDone));
			}

			public void drop(Fruit f)
			{
				// Slides the fruit to y equal to minus its height, just past the bottom edge, in
				// 0.35 s.
				CCMoveTo m = CCMoveTo.action(drop_time,CGPoint.ccp(f.target.getPosition().x, -f.target.getContentSize().height));
				list.add(rand.nextInt(5),f);
				f.target.runAction(CCSequence.actions(m, actionMoveDone));
			}

			/**
			 * Runs once for each departing fruit when its action ends; o is unused. With fruit_w
			 * 100 and SCALE_X 1, the row x positions are 55, 160, 265, 370 and 475, and the target
			 * is shifted to 505.
			 */
			public void remove(Object o)
			{
				for(int i=0;i<5;i++)
				{
					Fruit f = list.get(i);
					f.stopAnim();
					f.setPos(-2*fruit_w,Define.SCREEN_HEIGHT/y_pos);
					f.setScale(scale);
				}

				float x_pos = fruit_w/2 + (gap*Define.SCALE_X);

				for(int i=5;i<10;i++)
				{
					Fruit f = list.get(i); 
					// Inside the 5..9 loop this only matches when fruit_count is 10, making index
					// 9 the enlarged target.
					if(i==fruit_count-1)
					{
						f.setScale(0.52f);
						f.target.runAction(CCMoveTo.action(0.2f, CGPoint.ccp(x_pos + (0.3f*fruit_w), Define.SCREEN_HEIGHT/y_pos)));
						f.playAnim();
					}
					else {
						f.stopAnim();
						f.target.runAction(CCMoveTo.action(0.2f, CGPoint.ccp(x_pos, Define.SCREEN_HEIGHT/y_pos)));
						f.setScale(scale);
					}
					x_pos += fruit_w + (gap*Define.SCALE_X);
				}
				create_arrayofRelated(getTargetFruit());
			}

			public void next(boolean up)
			{
				if(Constants.isSoundOn)	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.fruits_sequence);
				// The list briefly holds one fewer fruit; move_up or drop puts it back before
				// anything else reads indexes.
				Fruit f = list.remove(fruit_count-1);
				f.stopAnim();

				if(up)	move_up(f);
				else	drop(f);
				// Re-arms the timeout after either kind of advance.
				GameActivity.hand.sendPost(timeout, WAIT_TIME);
			}

			final float drop_time = 0.35f;
			private CCProgressFromTo pro;
			final private CCSprite progress_back;
			static CCProgressTimer progressbar;

			void restore()
			{
				for(int i=0;i<5;i++)
				{
					Fruit f = list.get(i);
					f.stopAnim();
					f.setPos(-2*fruit_w,Define.SCREEN_HEIGHT/y_pos);
					f.setScale(scale);
				}

				float x_pos = fruit_w/2 + (gap*Define.SCALE_X);

				for(int i=5;i<10;i++)
				{
					Fruit f = list.get(i); 
					f.stopAnim();
					f.setPos(x_pos, Define.SCREEN_HEIGHT/y_pos);
					f.setScale(scale);
					if(i==fruit_count-1)
					{
						f.setScale(0.52f);
						f.setPos(x_pos + (0.3f*fruit_w), Define.SCREEN_HEIGHT/y_pos);
						f.playAnim();
					}
					x_pos += fruit_w + (gap*Define.SCALE_X);
				}
				create_arrayofRelated(getTargetFruit());
			}

			/**
			 * Linear scan of related; returns true when number is absent.
			 */
			public boolean isUnrelated(int number) //returns true if number doesn't exists
			{
				boolean flag = true;
				for(int a: related){
					if(a == number) {
						flag = false;
						break;
					}
				}		
				return flag;
			}

			/**
			 * related always contains the target after any rebuild, so nextInt never gets zero
			 * here.
			 */
			public int getRandomRelatedFruit(){
				int index = Define.rand.nextInt(related.size());
				return related.get(index);
			}

			// collects the fruit numbers around the target, wrapping around 0..9
			private void create_arrayofRelated(int target){
				// Target 5 gives [4,5,6].
				related.clear();

				int left = target-leftadd;
				int right = target+rightadd;
				// Target 0 gives left 9, so the list becomes [9,0,1].
				if(left<0){
					left+=10;
					for(int i=left;i<=9;i++) related.add(i);
					for(int i=0;i<=target+rightadd;i++) related.add(i);
				}
				else if (right>9){
					for(int i=target-leftadd;i<=9;i++) related.add(i);
					for(int i=0;i<right-9;i++) related.add(i);
				}else{
					for(int i=left;i<=right;i++)	related.add(i);
				}

			}

			void shuffle()
			{
				// Reads ten entries of both list and pos by the same index.
				for(int i=0;i<10;i++)
				{
					Fruit f = list.get(i);
					f.setTexture(pos.get(i));
				}

				create_arrayofRelated(getTargetFruit());
			}

			@Override
			public boolean ccTouchesEnded(MotionEvent me) {
				// The mask removes pointer-index bits so the action compares cleanly.
				switch (me.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					if(me.getPointerCount()==1)
					{
						// convertToGL flips touch coordinates into the layer's bottom-left origin,
						// which the button's bounding box uses.
						CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(me.getX(), me.getY()));
						if(Constants.shuffle_texture.getBoundingBox().contains(location.x, location.y))	shuffleAll();
					}
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// Tests the pointer with the larger x, then consumes the event by returning
					// true.
					if(me.getPointerCount()==2)
					{
						float x1=me.getX(0);
						float y1;

						float x2 = me.getX(1);
						if(x1>x2)	y1 = me.getY(0);
						else
						{
							x1 = me.getX(1);
							y1 = me.getY(1);
						}

						CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(x1, y1));
						if(Constants.shuffle_texture.getBoundingBox().contains(location.x, location.y))	shuffleAll();
						return true;
					}
					break;
				}

				return super.ccTouchesEnded(me);
			}
}
