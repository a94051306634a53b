/*
 * Shows the web page for a tapped list item in a WebView, with page-load progress in the title bar
 * and a banner ad. The URL depends on the tab: "sites" loads the item's stored URL, while "trends"
 * and "shopping" build a search query from the item name. Links followed inside the page stay in
 * this WebView through MyWebViewClient. The Back key steps through the WebView history before
 * leaving the activity.
 */
package com.garnevan.indapparrel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class WebRenderActivity extends Activity {
	WebView mWebView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.webview);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);     
        mWebView.getSettings().setBuiltInZoomControls(true);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	String url = extras.getString("url");
        	String tabname = extras.getString("tabname");
        	// Only spaces are turned into plus signs for the query: for example, "Silk Saree"
        	// becomes "Silk+Saree". Other characters go into the URL unchanged.
        	String itemName = extras.getString("itemname").replace(" ", "+");
        	
        	// If the tab name matches none of the three branches, nothing is loaded.
        	if ("sites".equals(tabname)) {
        		       		
        		 mWebView.loadUrl(url);    		
        	} else if ("trends".equals(tabname)) {
   		
        		 mWebView.loadUrl("http://m.bing.com/images/search?q="+ itemName);
        	} else if ("shopping".equals(tabname)) {
        		 mWebView.loadUrl("http://www.google.com/m/products?q=" + itemName + "&tbm=shop&hl=en");      		 
        	}

            final Activity activity = this;
            
            mWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    activity.setTitle("Loading...");
                    // Window progress runs from 0 to 10000, so the WebView's 0 to 100 value is
                    // scaled: for example, 45 becomes 4500. The title says "Loading..." on every
                    // update until 100 restores the app name.
                    activity.setProgress(progress * 100);
                    if(progress == 100) {
                        activity.setTitle(R.string.app_name);
                    }
                }
            });
           
            mWebView.setWebViewClient(new MyWebViewClient());
	    
            // The ad is created only inside the extras branch, so an intent without extras shows
            // neither a page nor an ad.
            AdView ad = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
            
	        LinearLayout parent = findViewById(R.id.mainWebView);
	        parent.addView(ad);
	        		    

	        AdRequest request = new AdRequest();
	        ad.loadAd(request);    
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }
    
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded in this same view and true is returned, so followed links open
            // inside the app instead of being handed to another application.
            view.loadUrl(url);
            return true;
        }
    }
}
