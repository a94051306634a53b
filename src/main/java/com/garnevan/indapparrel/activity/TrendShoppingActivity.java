/*
 * Shows an expandable list for one tab, chosen by the "tabname" extra. onCreate installs the click
 * listeners, creates an empty adapter, sets a tab-specific background and then calls populateList.
 * populateList parses one of two raw XML resources and adds one SubItem per item element to the
 * shared adapter. Tapping a child copies that SubItem's url, tab name and name into an intent for
 * WebRenderActivity, which uses them to pick a page. The adapter must be created before
 * populateList runs, because populateList writes into that field.
 */
package com.garnevan.indapparrel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garnevan.indapparrel.adapter.ExpandableListAdapter;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TrendShoppingActivity extends Activity {
	

	/**
	 * Shared by populateList, which fills it, and the child-click listener, which reads the tapped
	 * SubItem back from it.
	 */
	private ExpandableListAdapter adapter;
	Intent webViewIntent;
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	// A single intent is reused for every click; all three extras are rewritten before
        	// each start, so no value from an earlier click carries over.
        	webViewIntent = new Intent().setClass(this, WebRenderActivity.class);
        setContentView(R.layout.main);
       
        	
        ExpandableListView listView = findViewById(R.id.listView);
        
        Bundle extras = getIntent().getExtras();
        // Without extras, no listener, adapter or data is set up and the list stays empty.
        if (extras != null) {
	        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {

					SubItem subitem = (SubItem) adapter.getChild(groupPosition,
							childPosition);
					
					webViewIntent.putExtra("url", subitem.getUrl());
					webViewIntent.putExtra("tabname", subitem.getTabName());
					webViewIntent.putExtra("itemname", subitem.getName());
				    startActivity(webViewIntent);
					// Returning false reports the click as not consumed, after the web activity
					// has already been started.
					return false;
				}
			});
	        
	        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {
					// Returning false leaves the list's default handling in place, so tapping a
					// group still expands or collapses it.
					return false;
				}
			});
	        
	        
	        // Both lists start empty; groups and children appear only through addItem calls in
	        // populateList.
	        adapter = new ExpandableListAdapter(this, new ArrayList<>(), new ArrayList<>());
	        listView.setAdapter(adapter);
	        
		String tabName = extras.getString("tabname");
		
		// A tab name other than the three known ones leaves the background unchanged, yet
		// populateList still runs and takes its non-sites branch.
		if (tabName.equals("trends")) {
	    	findViewById(R.id.mainView).setBackgroundResource(R.drawable.sites);
	    }
	    else if (tabName.equals("shopping")) {
	    	findViewById(R.id.mainView).setBackgroundResource(R.drawable.shoppinggirl);	
	    }
	    else if (tabName.equals("sites")) {
  	    	findViewById(R.id.mainView).setBackgroundResource(R.drawable.indianwomanlights);	
	    }

				
		populateList(tabName);
        }
    }
    
    
    /**
     * For "sites", each Apparel element becomes a group titled by its category attribute, and each
     * child item supplies a name, its text as the URL and a currency. Otherwise, each group title
     * joins a mainCategory name and a subCategory name: for example, "Women" and "Sarees" give
     * "Women Sarees". Each item's text becomes the name, and the URL and currency are left null.
     */
    public void populateList(String tabName) {

		

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Document dom;
		Element root, item;
		NodeList items;

		try {

			DocumentBuilder db = dbf.newDocumentBuilder();
			
			if ("sites".equals(tabName)) {
				dom = db.parse(getResources().openRawResource(R.raw.indanshoppingsites));
				root = dom.getDocumentElement();
				items = root.getElementsByTagName("Apparel");
			} else {
				dom = db.parse(getResources().openRawResource(R.raw.indanladies));
				root = dom.getDocumentElement();
				items = root.getElementsByTagName("mainCategory");
			}			
			
			for (int i = 0; i < items.getLength(); i++) {
				if ("sites".equals(tabName)) {
					item = (Element) items.item(i);
					String expandableListTitle = item.getAttributes().getNamedItem("category").getNodeValue();
					
					NodeList siteList = item.getChildNodes();
					for (int j = 0; j < siteList.getLength(); j++) {
						// getChildNodes also returns whitespace text nodes between elements, so
						// the node-name check keeps only item elements.
						if ("item".equals(siteList.item(j).getNodeName())) {
							adapter.addItem(new SubItem(siteList.item(j).getAttributes().getNamedItem("name").getNodeValue(),expandableListTitle,siteList.item(j).getTextContent(), siteList.item(j).getAttributes().getNamedItem("currency").getNodeValue(),tabName));
						}
					}
				} else {
					item = (Element) items.item(i);
					String mainCategoryName = item.getAttributes().getNamedItem("name").getNodeValue();
					NodeList subCategoryList = item.getChildNodes();
					for (int j = 0; j < subCategoryList.getLength(); j++) {
						if ("subCategory".equals(subCategoryList.item(j).getNodeName())) {
							String expandableListTitle = mainCategoryName + " " + subCategoryList.item(j).getAttributes().getNamedItem("name").getNodeValue();
							NodeList costumesList = subCategoryList.item(j).getChildNodes();
							for (int k = 0; k < costumesList.getLength(); k++) {
								if ("item".equals(costumesList.item(k).getNodeName())) {
									adapter.addItem(new SubItem(costumesList.item(k).getTextContent(), expandableListTitle, null, null,tabName));
								}	
							}

						}	
					}
				}
			}

		} catch (Exception ex) {
			// Any parse error or missing attribute stops population at that point; items already
			// added stay in the adapter.
			ex.printStackTrace();
		}
  }
}
