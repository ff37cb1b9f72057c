/*
 * Shows a list screen of other apps under a banner ad. The title and icon arrays feed
 * GridViewAdapter, which backs the ListView. Tapping a row parses the link string resource for
 * that position and starts an ACTION_VIEW intent with it.
 */
package com.dalrotix.fruits.archery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreApps extends Activity {
    /**
     * Link of the last tapped row; the click listener sets it just before the view intent starts.
     */
    Uri uri;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);
        AdView adView = this.findViewById(R.id.adView);
        // The request names one registered test device, so that device is served test ads; the ad
        // loads once, when the screen is created.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("D221332919FB44097F3802DC2F99071B")
        .build();
        adView.loadAd(adRequest);
        // titles and icons are matched by index and must stay the same length and order; the click
        // switch below maps positions 0 to 5 to the same entries, so adding an app means extending
        // all three.
        String[] titles = {"Background Changer/Eraser","PIP Camera For Photos","Flower Live Wallpaper 3D"
        					,"Funny Photo Changer","Photo Ripple Live  Wallpaper",
        					"Create Ghost In Photos"
                          
        };

        Integer[] icons = { 
        		R.mipmap.background_eraser_icon,
        		R.mipmap.pipcameraforphotos,
        		R.mipmap.flower_live_wallpaper,
        		R.mipmap.photo_funny_icon,
        		R.mipmap.photo_ripple_live_project_icon,
        		R.mipmap.ghost_in_photos
        		
        		};
        // The same two arrays go to the adapter, which is set on the list view below.
        GridViewAdapter adapter = new GridViewAdapter(this, titles,icons);
        ListView listView = findViewById(R.id.listView1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view,
              int position, long id) {

        	  // Position is the tapped row index, 0 to 5 for the six entries, and each case picks
        	  // a string resource holding that app's link; for example, tapping the third row
        	  // (position 2) opens the flower_3d link.
        	  switch (position) {
              case 0:
            	  uri = Uri.parse(getString(R.string.bg_eraser)); 
            	  break;
              case 1:
            	  uri = Uri.parse(getString(R.string.pip_camera)); 
            	  break;
              case 2:
            	  uri = Uri.parse(getString(R.string.flower_3d)); 
            	  break;    
              case 3:
            	  uri = Uri.parse(getString(R.string.funny_face)); 
            	  break;    
              case 4:
            	  uri = Uri.parse(getString(R.string.bird_water)); 
            	  break;   
              case 5:
            	  uri = Uri.parse(getString(R.string.ghost)); 
            	  break;   
               }
            // ACTION_VIEW lets the system pick an installed app that can show the parsed link.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);    		
        	startActivity(intent);
          }
        });
      }
}
