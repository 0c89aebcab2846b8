/*
 * Static helpers for a page's action bar and for the options menu that all pages share. The style
 * integer from getActionBarStyle feeds setupActionBar as display options. It also feeds
 * updateActionBar, which shows or hides the bar from the same bits. inflateCommonMenu adds the
 * items that handleCommonMenuItem later maps to a page class or to the About dialog.
 */
package com.mivorio.dev530269.app526163;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the menu common to every page.
 */
public class ActionBarHelper {
	// The display options of the action bar, as ActionBar.DISPLAY_* flags.
	public static int getActionBarStyle(final Context context) {
		return context.getResources().getInteger(R.integer.action_bar_style);
	}

	public static void configureActionBar(final ActionBar ab, final boolean homeAsUp,
			final Drawable background) {
		ab.setDisplayHomeAsUpEnabled(homeAsUp);
		ab.setBackgroundDrawable(background);
	}

	public static void setupActionBar(final Activity activity, final ActionBar ab, final int style) {
		ab.setTitle(activity.getTitle());
		ab.setDisplayOptions(style);
	}

	// A style that shows neither home nor title hides the bar.
	public static void updateActionBar(final ActionBar ab, final int style) {
		if (ab == null)
			return;
		// Example: DISPLAY_SHOW_TITLE alone leaves a nonzero mask and shows the bar, while style 0
		// masks to 0 and hides it.
		if ((style & (ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE)) == 0)
			ab.hide();
		else
			ab.show();
	}

	public static void inflateCommonMenu(final MenuInflater inflater, final Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	// Opens the chosen page, unless it is the one shown, or shows the About dialog (id 0).
	public static boolean handleCommonMenuItem(final Activity activity, final MenuItem item) {
		Class<?> page;
		switch (item.getItemId()) {
		case R.id.menu_Custompage300276:
			page = Custompage300276.class;
			break;
		case R.id.menu_Custompage300277:
			page = Custompage300277.class;
			break;
		case R.id.menu_Custompage300278:
			page = Custompage300278.class;
			break;
		// page is left unassigned on this path, so About must return before the start step below.
		case R.id.about:
			activity.showDialog(0);
			return true;
		default:
			return false;
		}
		// The page already shown starts no new copy of itself, yet the item still counts as
		// handled.
		if (!page.isInstance(activity))
			activity.startActivity(new Intent(activity, page));
		return true;
	}
}
