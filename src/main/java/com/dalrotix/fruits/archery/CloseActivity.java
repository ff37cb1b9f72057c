/*
 * An exit screen with six image buttons, each of which darkens with a blue filter on press and
 * acts on release. Exit cancels the game timer, resets GameActivity's static state and ends the
 * process. Rate and the four app buttons open their URL strings with an ACTION_VIEW intent.
 */
package com.dalrotix.fruits.archery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CloseActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_close);
		// Both views need a drawable, since the touch handlers tint it and clear it through
		// getDrawable().
		final ImageView exit = findViewById(R.id.exit);
		final ImageView rateUs = findViewById(R.id.rate);
		exit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getAction is not masked, so only single-pointer codes match; a second finger's
				// down or up reports a pointer action and goes to default.
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					// SRC_ATOP tints only the drawable's opaque pixels, so the icon keeps its
					// shape.
					exit.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					// GameActivity's timer and flags are static, so they are reset here directly
					// rather than through an instance.
					GameActivity.mCountDownTimer.cancel();
					GameActivity.timeCompleted = true;
					GameActivity.adCount = 0;
					finish();
					exit.invalidate();
					// System.exit ends the process, so the fall-through into the cancel case below
					// is not reached on this path.
					System.exit(1);
				case MotionEvent.ACTION_CANCEL:
					exit.getDrawable().clearColorFilter();
					exit.invalidate();
					break;
				default:
					break;
				}
				// Returning true consumes the touch, so the view keeps receiving the later events
				// of this gesture.
				return true;
			}
		});
		
		rateUs.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					rateUs.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					// The URL comes from a string resource; if no app can view it, startActivity
					// throws ActivityNotFoundException.
					Uri uri = Uri.parse(getString(R.string.app_url));
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(uri);
					startActivity(i);
					rateUs.invalidate();
				// There is no break after ACTION_UP, so a release falls through here and clears
				// the highlight after the intent is launched.
				case MotionEvent.ACTION_CANCEL:
					rateUs.getDrawable().clearColorFilter();
					rateUs.invalidate();
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		// The four app buttons repeat the rate button's pattern, each with its own URL resource.
		final ImageView app1 = findViewById(R.id.app1);
		final ImageView app2 = findViewById(R.id.app2);
		final ImageView app3 = findViewById(R.id.app3);
		final ImageView app4 = findViewById(R.id.app4);
		
		app1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					app1.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					Uri uri2 = Uri.parse(getResources().getString(R.string.app1_url));
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(uri2);
					startActivity(i2);
					app1.invalidate();
				// This has the same fall-through as the rate button: the filter is cleared after
				// the intent starts.
				case MotionEvent.ACTION_CANCEL:
					app1.getDrawable().clearColorFilter();
					app1.invalidate();
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		app2.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					app2.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					Uri uri2 = Uri.parse(getResources().getString(R.string.app2_url));
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(uri2);
					startActivity(i2);
					app2.invalidate();
				case MotionEvent.ACTION_CANCEL:
					app2.getDrawable().clearColorFilter();
					app2.invalidate();
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		app3.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					app3.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					Uri uri2 = Uri.parse(getResources().getString(R.string.app3_url));
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(uri2);
					startActivity(i2);
					app3.invalidate();
				case MotionEvent.ACTION_CANCEL:
					app3.getDrawable().clearColorFilter();
					app3.invalidate();
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		app4.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					app4.getDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					Uri uri2 = Uri.parse(getResources().getString(R.string.app4_url));
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(uri2);
					startActivity(i2);
					app4.invalidate();
				// Like the others, this falls through to remove the tint after the intent is
				// launched.
				case MotionEvent.ACTION_CANCEL:
					app4.getDrawable().clearColorFilter();
					app4.invalidate();
					break;
				default:
					break;
				}
				return true;
			}
		});
}
}
