/*
 * Drives the app under Robolectric as a user would. It taps rows with real touch events, reads the
 * rows the expandable lists show, and follows the intent a child tap starts into the web screen.
 * It then checks what that screen loads, shows and does on back. Each test starts from a fresh
 * launch, and the helpers let the main looper run so that posted work settles before anything is
 * asserted.
 */
package com.garnevan.indapparrel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private TabActivity app;

	@Before
	public void start() throws Exception {
		// The app is launched through the package's launcher intent, so every test fails if the
		// launch activity is not a TabActivity.
		app = (TabActivity) Launch.launch();
	}

	@Test
	public void startShowsThreeTintedTabsTheFirstCurrentAndABanner() {
		TabWidget tabs = app.getTabWidget();
		String[] labels = {"Check Trends", "Google Shop!", "Sites"};
		int[] icons = {R.drawable.ic_tab_trends, R.drawable.ic_tab_shopping, R.drawable.ic_tab_favourites};
		assertEquals(3, tabs.getTabCount());
		for (int i = 0; i < 3; i++) {
			View tab = tabs.getChildTabViewAt(i);
			assertEquals(labels[i], ((TextView) tab.findViewById(android.R.id.title)).getText().toString());
			ImageView icon = tab.findViewById(android.R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(Color.parseColor("#50775555"), ((ColorDrawable) tab.getBackground()).getColor());
		}
		assertEquals(0, app.getTabHost().getCurrentTab());
		Activity current = app.getCurrentActivity();
		assertTrue(current instanceof TrendShoppingActivity);
		assertEquals("trends", current.getIntent().getStringExtra("tabname"));
		LinearLayout main = app.findViewById(R.id.mainTabView);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void trendsAndShoppingListOneGroupPerMainAndSubCategory() {
		int[] backgrounds = {R.drawable.sites, R.drawable.shoppinggirl};
		// Tabs 0 and 1 list the same categories; only the screen's background image differs.
		for (int tab = 0; tab < 2; tab++) {
			ExpandableListView list = open(tab);
			assertEquals(backgrounds[tab], background());
			tap(list, 1);
			assertRows(list, "Women Sarees", "Women Suits", "Anarkali suit", "Patiala salwar", "Bridal Lehengas");
		}
	}

	@Test
	public void sitesListGroupsSitesByCategoryAndGroupClicksToggle() {
		ExpandableListView list = open(2);
		assertEquals(R.drawable.indianwomanlights, background());
		// With every group collapsed, row 1 is the second group, Ethnic wear. Expanding it adds
		// its two sites below it, and getChild(1, 1) is the second of them.
		tap(list, 1);
		assertRows(list, "Online stores", "Ethnic wear", "Fabindia", "Utsav Fashion");
		assertEquals("https://www.utsavfashion.com",
				((SubItem) list.getExpandableListAdapter().getChild(1, 1)).getUrl());
		// A second tap on the same group collapses it, leaving only the two group rows.
		tap(list, 1);
		assertFalse(list.isGroupExpanded(1));
		assertRows(list, "Online stores", "Ethnic wear");
	}

	@Test
	public void childTapStartsTheWebViewWithTheItem() {
		Intent started = tapFirstItem(2);
		assertEquals(WebRenderActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("https://www.myntra.com", started.getStringExtra("url"));
		assertEquals("sites", started.getStringExtra("tabname"));
		assertEquals("Myntra", started.getStringExtra("itemname"));
	}

	@Test
	public void webViewLoadsTheSiteOrASearchForTheItemName() {
		// The URL depends on the tab. Trends opens an image search and shopping a product search
		// for the item name, with spaces turned into plus signs, while sites opens the site's own
		// address.
		assertEquals("http://m.bing.com/images/search?q=Banarasi+silk+saree", web(openFirstItem(0)).getLastLoadedUrl());
		assertEquals("http://www.google.com/m/products?q=Banarasi+silk+saree&tbm=shop&hl=en",
				web(openFirstItem(1)).getLastLoadedUrl());
		assertEquals("https://www.myntra.com", web(openFirstItem(2)).getLastLoadedUrl());
	}

	@Test
	public void webViewShowsLoadingKeepsLinksAndHasABanner() {
		WebRenderActivity page = openFirstItem(2);
		WebView view = page.findViewById(R.id.webview);
		// The progress callback is called by hand, because Robolectric's WebView loads nothing.
		// Below 100 the title reads Loading..., and at 100 it goes back to the app name.
		web(page).getWebChromeClient().onProgressChanged(view, 50);
		assertEquals("Loading...", page.getTitle().toString());
		web(page).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals("Indian Apparel", page.getTitle().toString());
		// Returning true means the screen handles the link itself, and it loads the link in the
		// same WebView, as the last loaded URL shows.
		assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.myntra.com/sarees"));
		assertEquals("https://www.myntra.com/sarees", web(page).getLastLoadedUrl());
		LinearLayout main = page.findViewById(R.id.mainWebView);
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void backGoesBackInTheWebViewThenLeaves() {
		WebRenderActivity page = openFirstItem(2);
		// Robolectric's WebView loads no page, so the history that the two loads make is set here.
		web(page).pushEntryToHistory("https://www.myntra.com");
		web(page).pushEntryToHistory("https://www.myntra.com/sarees");
		// With two history entries the view can go back, so the first press steps back once and
		// the screen stays open.
		pressBack(page);
		assertEquals(1, web(page).getGoBackInvocations());
		assertFalse(page.isFinishing());
		// Now there is nothing to go back to, so this press finishes the screen without another
		// goBack call.
		pressBack(page);
		assertEquals(1, web(page).getGoBackInvocations());
		assertTrue(page.isFinishing());
	}

	@Test
	public void screensStartedWithoutExtrasOpenEmpty() {
		// Started without intent extras, the list screen sets no adapter and the web screen loads
		// no URL.
		Activity list = Robolectric.buildActivity(TrendShoppingActivity.class).setup().get();
		assertNull(((ExpandableListView) list.findViewById(R.id.listView)).getExpandableListAdapter());
		assertNull(web(Robolectric.buildActivity(WebRenderActivity.class).setup().get()).getLastLoadedUrl());
	}

	private ExpandableListView open(int tab) {
		// Switching the tab starts that tab's activity; idling the main looper lets its posted
		// setup finish before the list is read.
		app.getTabHost().setCurrentTab(tab);
		shadowOf(Looper.getMainLooper()).idle();
		return app.getCurrentActivity().findViewById(R.id.listView);
	}

	private int background() {
		return shadowOf(app.getCurrentActivity().findViewById(R.id.mainView).getBackground()).getCreatedFromResId();
	}

	private Intent tapFirstItem(int tab) {
		ExpandableListView list = open(tab);
		// Row 0 is the first group. Once it is expanded, row 1 is its first child, and tapping
		// that starts an activity.
		tap(list, 0);
		tap(list, 1);
		// The started intent is read from the application's record of started activities, since
		// the tap brings up no real screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private WebRenderActivity openFirstItem(int tab) {
		return Robolectric.buildActivity(WebRenderActivity.class, tapFirstItem(tab)).setup().get();
	}

	private static ShadowWebView web(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview));
	}

	/** Taps the list's row as a finger would. */
	private static void tap(ExpandableListView list, int row) {
		View view = list.getChildAt(row);
		// Aims at the middle of the row. getTop is relative to the list, as dispatchTouchEvent
		// expects. Row indexes count visible rows, so groups and expanded children both shift
		// them.
		float x = view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// The click is posted after the up event rather than run at once. Idling a second of
		// looper time lets it, and the expand, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void assertRows(ExpandableListView list, String... rows) {
		// Counts the list's child views, so every row must fit on screen for this to match.
		assertEquals(rows.length, list.getChildCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], ((TextView) list.getChildAt(i)).getText().toString());
		}
	}

	private static void pressBack(Activity page) {
		// Both halves are sent because an activity acts on back at key up, after tracking the key
		// down.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
