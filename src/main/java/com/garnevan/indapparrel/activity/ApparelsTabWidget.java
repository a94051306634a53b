/*
 * Builds the app's main screen: a banner ad with a female-targeted request is added to the
 * mainTabView layout, then three tabs are created. Each tab launches TrendShoppingActivity and
 * differs only in its "tabname" extra ("trends", "shopping" or "sites"). That activity uses the
 * extra to choose its background, its XML data and the page later opened for a tapped item. The
 * first tab is selected, and every tab indicator gets the same background colour.
 */
package com.garnevan.indapparrel.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ApparelsTabWidget extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayout);
		
		//Admob initialize
			AdView ad = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");

	        LinearLayout parent = findViewById(R.id.mainTabView);
	        // The ad view is appended to mainTabView, so it appears after whatever that layout
	        // already holds.
	        parent.addView(ad);
	        		    

	    //Getting targeted ads
	        AdRequest request = new AdRequest();
	        request.setGender(AdRequest.Gender.FEMALE);
	        
	        ad.loadAd(request);
	        
	        
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Resusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// All three intents target the same activity, so the "tabname" extra must match the exact
		// strings TrendShoppingActivity and WebRenderActivity compare against.
		intent = new Intent().setClass(this, TrendShoppingActivity.class);
		intent.putExtra("tabname","trends");
		
		spec = tabHost
				.newTabSpec("trends")
				.setIndicator("Check Trends",res.getDrawable(R.drawable.ic_tab_trends)).setContent(intent);
		tabHost.addTab(spec);

		
		// Create an Intent to launch Shopping activity screen
		intent = new Intent().setClass(this, TrendShoppingActivity.class);
		intent.putExtra("tabname","shopping");

		// The tab tag "shop" differs from the extra "shopping"; only the extra is read downstream,
		// and the tag just identifies the tab within the TabHost.
		spec = tabHost.newTabSpec("shop").setIndicator("Google Shop!", res.getDrawable(R.drawable.ic_tab_shopping)).setContent(intent);
		tabHost.addTab(spec);

		// Create an Intent to launch Sites activity
		
		intent = new Intent().setClass(this, TrendShoppingActivity.class);
		intent.putExtra("tabname","sites");

		spec = tabHost
				.newTabSpec("sites")
				.setIndicator("Sites",res.getDrawable(R.drawable.ic_tab_favourites)).setContent(intent);
		tabHost.addTab(spec);

		tabHost.setCurrentTab(0);
		
	   
		// This runs after all three tabs are added, so the widget has three indicator children to
		// colour.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#50775555"));
		}
		
	}
}
