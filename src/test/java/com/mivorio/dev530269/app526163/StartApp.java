/*
 * Prints the title, URL and options menu of one page, started as the launcher would start it and
 * chosen by system properties. start() resolves the class name, passes -Dnav as the
 * NAVIGATION_PAGE extra and reads the menu through optionsMenu, which PagesTest also uses.
 */
package com.mivorio.dev530269.app526163;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, which stands in for a device: the launcher page, or the page
 * named by -Dpage with -Dnav as its NAVIGATION_PAGE extra. Run only when asked (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		final String pkg = RuntimeEnvironment.getApplication().getPackageName();
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(pkg);
		String name = System.getProperty("page", "");
		if (name.isEmpty()) {
			final ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.resolveActivity(intent, 0);
			// With no -Dpage, the class comes from resolving the launcher intent. Otherwise -Dpage
			// is a simple name joined to the package, e.g. Custompage300277.
			name = launcher.activityInfo.name;
		} else
			name = pkg + "." + name;
		// An unset -Dnav sends an empty extra, the same case PagesTest checks at launch.
		intent.putExtra(pkg + ".NAVIGATION_PAGE", System.getProperty("nav", ""));
		final Activity page = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("Title: " + page.getActionBar().getTitle());
		System.out.println("URL: " + ((WebView) page.findViewById(R.id.webView1)).getUrl());
		final Menu menu = optionsMenu(page.getWindow().getDecorView());
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
	}

	// The options menu as the action bar shows it.
	static Menu optionsMenu(final View view) {
		if (view instanceof ActionMenuView)
			return ((ActionMenuView) view).getMenu();
		// The search is depth-first: the instanceof test in the loop condition stops at leaves,
		// and the first ActionMenuView found wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final Menu menu = optionsMenu(((ViewGroup) view).getChildAt(i));
			if (menu != null)
				return menu;
		}
		// null means this subtree holds no ActionMenuView.
		return null;
	}
}
