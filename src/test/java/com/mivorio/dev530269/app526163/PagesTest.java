/*
 * Robolectric tests that drive the pages through real activity lifecycles and check their WebView,
 * action bar, menu and helpers. Most tests start Custompage300276 through start(), then take the
 * clients the page installed from the WebView's shadow and call their callbacks directly.
 * followLink builds a two-entry history for the navigation tests. viewed reads the next
 * ACTION_VIEW intent the page started. StartApp.optionsMenu finds the menu that the action bar
 * shows.
 */
package com.mivorio.dev530269.app526163;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Must equal the app package plus ".NAVIGATION_PAGE", the key that StartApp builds too.
	 */
	private static final String NAVIGATION_PAGE = "com.mivorio.dev530269.app526163.NAVIGATION_PAGE";
	private static final String FIRST = "file:///android_asset/Custompage300276/index.html";
	private static final String SECOND = "file:///android_asset/Custompage300276/second.html";

	private static ActivityController<Custompage300276> start(final String page) {
		// setup() runs create, start, resume and the visible step, so the page is fully shown when
		// it is returned.
		return Robolectric.buildActivity(Custompage300276.class,
				new Intent().putExtra(NAVIGATION_PAGE, page)).setup();
	}

	// Stands in for the user following a link from the first page to a second.
	private static void followLink(final WebView webView) {
		shadowOf(webView).pushEntryToHistory(FIRST);
		// Pushed in this order, SECOND becomes the current URL with FIRST behind it.
		shadowOf(webView).pushEntryToHistory(SECOND);
	}

	@Test
	public void launcherOpensFirstPageWithItsUrlAndTitle() {
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(Custompage300276.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		// An empty extra falls back to the page's own URL.
		final Custompage300276 page = start("").get();
		assertEquals(FIRST, page.webView.getUrl());
		assertEquals("Page 300276", page.getSupportActionBar().getTitle());
		// This is the CookieManager state that SessionHelper.init sets.
		assertTrue(CookieManager.getInstance().acceptCookie());
	}

	@Test
	public void navigationPageExtraOpensBundledPage() {
		final Custompage300277 page = Robolectric.buildActivity(Custompage300277.class,
				new Intent().putExtra(NAVIGATION_PAGE, "/index.html")).setup().get();
		// The test expects "/index.html" to be appended to the page's own asset folder.
		assertEquals("file:///android_asset/Custompage300277/index.html", page.webView.getUrl());
	}

	@Test
	public void recreateRestoresWebViewHistory() {
		final ActivityController<Custompage300276> controller = start(null);
		followLink(controller.get().webView);
		final Bundle state = new Bundle();
		// The state is saved here only to check its contents, since recreate() saves and restores
		// on its own.
		controller.saveInstanceState(state);
		// The base class saves the view hierarchy beside the WebView's history.
		assertNotNull(state.getBundle("android:viewHierarchyState"));
		final WebView webView = controller.recreate().get().webView;
		// Both the current URL and the back history must survive recreation.
		assertEquals(SECOND, webView.getUrl());
		assertTrue(webView.canGoBack());
	}

	@Test
	public void refreshReloadsWebView() {
		final Custompage300276 page = start(null).get();
		// clickMenuItem returns the page's menu-selection result, so true means the page handled
		// refresh.
		assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(page.webView).getReloadInvocations());
	}

	@Test
	public void backWalksHistoryThenClosesPage() {
		final Custompage300276 page = start(null).get();
		followLink(page.webView);
		final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press moves from SECOND back to FIRST and leaves the page open.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(FIRST, page.webView.getUrl());
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Activity treats back as a press only when the key-up event is tracking and not
		// cancelled, so the flag must be set by hand on this built event.
		page.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent.changeFlags(
				KeyEvent.changeAction(back, KeyEvent.ACTION_UP), KeyEvent.FLAG_TRACKING));
		assertTrue(page.isFinishing());
	}

	@Test
	public void progressShowsInRefreshItemUntilLoaded() {
		final Custompage300276 page = start(null).get();
		final WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
		final MenuItem refresh = StartApp.optionsMenu(page.getWindow().getDecorView())
				.findItem(R.id.refresh);
		// 40 is below 100, so the test expects an action view on the refresh item. At 100 it
		// expects that view to be gone.
		chrome.onProgressChanged(page.webView, 40);
		assertNotNull(refresh.getActionView());
		chrome.onProgressChanged(page.webView, 100);
		assertNull(refresh.getActionView());
	}

	@Test
	public void linksStayInPageOrGoToAnotherApp() {
		final Custompage300276 page = start(null).get();
		final WebViewClient client = shadowOf(page.webView).getWebViewClient();
		// With autoLoadEnabled on, https and file URLs return false and start nothing.
		assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://example.org/"));
		assertFalse(client.shouldOverrideUrlLoading(page.webView, SECOND));
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:a@example.org"));
		assertEquals(Uri.parse("mailto:a@example.org"), viewed(page));
		page.autoLoadEnabled = false;
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://example.org/"));
		assertEquals(Uri.parse("https://example.org/"), viewed(page));
		// checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
		// resolves the intent. The next call therefore covers the caught case and must still
		// return true.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "market://details?id=x"));
	}

	@Test
	public void downloadGoesToAnotherApp() {
		final Custompage300276 page = start(null).get();
		final DownloadListener listener = shadowOf(page.webView).getDownloadListener();
		listener.onDownloadStart("https://example.org/a.zip", "", "", "application/zip", 1);
		assertEquals(Uri.parse("https://example.org/a.zip"), viewed(page));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The same call must not throw now that checkActivities is on, because the listener
		// catches ActivityNotFoundException.
		listener.onDownloadStart("https://example.org/a.zip", "", "", "application/zip", 1);
	}

	private static Uri viewed(final Custompage300276 page) {
		// Each call takes the next intent off the shadow's queue.
		final Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData();
	}

	@Test
	public void commonMenuOpensOtherPagesAndAbout() {
		final Custompage300276 page = start(null).get();
		// Choosing the page already shown counts as handled but starts nothing.
		assertTrue(shadowOf(page).clickMenuItem(R.id.menu_Custompage300276));
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(shadowOf(page).clickMenuItem(R.id.menu_Custompage300278));
		assertEquals(Custompage300278.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(page).clickMenuItem(R.id.about));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// An id that is not a menu item must not count as handled.
		assertFalse(shadowOf(page).clickMenuItem(R.id.webView1));
	}

	@Test
	public void geolocationAnsweredByPageSettingNotRemembered() {
		final Custompage300276 page = start(null).get();
		final WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
		final List<Boolean> answers = new ArrayList<Boolean>();
		final GeolocationPermissions.Callback callback = (origin, allow, retain) -> {
			answers.add(allow);
			answers.add(retain);
		};
		// geolocationEnabled starts false, so the first prompt is refused and the second is
		// allowed. retain is false both times.
		chrome.onGeolocationPermissionsShowPrompt("https://example.org", callback);
		page.geolocationEnabled = true;
		chrome.onGeolocationPermissionsShowPrompt("https://example.org", callback);
		assertEquals(List.of(false, false, true, false), answers);
	}

	@Test
	public void pauseAndResumeReachWebViewAndLifecycleLog() {
		final ActivityController<Custompage300276> controller = start(null);
		controller.pause();
		assertTrue(shadowOf(controller.get().webView).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(controller.get().webView).wasOnResumeCalled());
		final List<String> steps = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LifecycleHelper"))
			steps.add(item.msg);
		// setup() yields start and resume, and the explicit pause and resume follow. No create
		// step is logged.
		assertEquals(List.of("Custompage300276 start", "Custompage300276 resume",
				"Custompage300276 pause", "Custompage300276 resume"), steps);
	}

	@Test
	public void actionBarHiddenWhenStyleShowsNeitherHomeNorTitle() {
		final ActivityController<Custompage300276> controller = Robolectric
				.buildActivity(Custompage300276.class).create();
		// Only create() has run, so this style is in place when start applies it. 0 has neither
		// the home bit nor the title bit.
		controller.get().actionBarStyle = 0;
		controller.start();
		assertFalse(controller.get().getSupportActionBar().isShowing());
	}
}
