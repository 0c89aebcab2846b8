/*
 * Builds a new AlertDialog on each call with the app name as its title. Its OK button has no
 * listener, so it only dismisses the dialog.
 */
package com.mivorio.dev530269.app526163;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the About dialog, dialog id 0 of every page.
 */
public class DialogFactory {
	public static Dialog createDialog(final Activity activity) {
		return new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(R.string.about_text).setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
