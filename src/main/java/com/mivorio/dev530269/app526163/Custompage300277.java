/*
 * Shows one WebView page inside a Sherlock action bar activity. onCreate configures the action
 * bar, attaches chrome, page and download handlers, enables JavaScript, storage and zoom, and then
 * decides what to load. It uses an asset page named by the launching intent, otherwise the saved
 * instance state, otherwise a URL from a string resource. Lifecycle callbacks report to
 * LifecycleHelper and pause or resume the WebView and cookie syncing. The refresh menu item can
 * also act as a progress spinner.
 */
package com.mivorio.dev530269.app526163;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage300277 extends SherlockActivity {
	WebView webView;
	private MenuItem refreshMenuItem;

	private static StyleHelper styleHelper = new StyleHelper();
	/**
	 * -1 means the style is not resolved yet. onCreate fills it from ActionBarHelper only while it
	 * is -1, and onStart applies it again.
	 */
	int actionBarStyle = -1;

	private int savedNavIndex = -1;
	boolean autoLoadEnabled = true;
	/**
	 * When true at menu creation, onCreateOptionsMenu shows the spinner on the refresh item right
	 * away.
	 */
	boolean showProgress = false;
	/**
	 * Used only in onCreate, so setting it later has no effect on the current WebView.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by reflection; failures are ignored.
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				final Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has stored the refresh item. It replaces the item's
	 * icon with an indeterminate progress layout.
	 */
	protected final void showActionProgress() {
		if (refreshMenuItem != null)
			refreshMenuItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideActionProgress() {
		if (refreshMenuItem != null)
			refreshMenuItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		// LifecycleHelper is notified before the default back handling, which may finish the
		// activity.
		LifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage300277);
		if (actionBarStyle == -1)
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.configureActionBar(ab, false, styleHelper.getStyle(this, "classic"));
			ActionBarHelper.setupActionBar(this, ab, actionBarStyle);
		}

		// Must come before onPause and onResume call CookieSyncManager.getInstance(), which fails
		// if no instance was created.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage300277ChromeClient(this, (byte) 0));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Custompage300277ViewClient(this, (byte) 0));
		// All settings are in place before the load at the end of onCreate, so the first page
		// already uses them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		// Keeps web databases in the app's private folder. For example, package a.b gives
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// WebSettings.setPluginState exists from API level 8, Froyo.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// The single zoomEnabled flag switches zoom controls, pinch zoom, overview mode and wide
		// viewport together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage300277DownloadListener(this));

		String page = "";
		final Intent intent = getIntent();
		if (intent != null)
			page = intent
					.getStringExtra("com.mivorio.dev530269.app526163.NAVIGATION_PAGE");
		if (page != null && !page.equals(""))
			webView.loadUrl("file:///android_asset/Custompage300277" + page);
		else if (savedInstanceState != null) {
			// Reads the back/forward list that onSaveInstanceState stored in this bundle.
			webView.restoreState(savedInstanceState);
		} else
			webView.loadUrl(getString(R.string.Custompage300277_webview_content));

		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.attachContent(this, contentLayout, LayoutMode.NONE);

		SessionHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;

		switch (id) {
		case 0:
			// Id 0 is built by DialogFactory. Other ids fall back to the default, which returns no
			// dialog for unknown ids.
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateCommonMenu(inflater, menu);

		// Null if neither menu has a refresh item; showActionProgress and hideActionProgress check
		// for that.
		refreshMenuItem = menu.findItem(R.id.refresh);

		if (showProgress)
			showActionProgress();
		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back goes through the WebView history first. Only when there is no earlier page does the
		// key go on to default handling and onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Refresh is reported as handled even if webView is null. Other items go to
		// ActionBarHelper first, then to the superclass.
		boolean handled = true;

		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			handled = ActionBarHelper.handleCommonMenuItem(this, item)
					|| super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	@Override
	protected void onPause() {
		LifecycleHelper.onActivityPause(this);
		super.onPause();
		// Looked up by name, so where WebView lacks a public onPause the call is skipped silently.
		invokeWebViewMethod("onPause");
		// Matches the startSync call in onResume.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		// The reverse of onPause: the superclass first, then the WebView and cookie sync, then
		// LifecycleHelper.
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		LifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onActivityStart(this);

		final ActionBar ab = getSupportActionBar();
		// Applies the style that onCreate resolved again on every start.
		ActionBarHelper.updateActionBar(ab, actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStop(this);
	}
}
