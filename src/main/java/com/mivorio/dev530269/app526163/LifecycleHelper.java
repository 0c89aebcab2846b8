/*
 * Static hooks that write one debug line per lifecycle step under the LifecycleHelper tag.
 * attachContent sets the content layout's visibility from a LayoutMode.
 */
package com.mivorio.dev530269.app526163;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks shared by the pages: each step writes one debug line naming the page.
 */
public class LifecycleHelper {
	private static final String TAG = "LifecycleHelper";

	public static void attachContent(final Activity activity, final LinearLayout contentLayout,
			final LayoutMode mode) {
		// GONE also frees the layout's space. Any other mode leaves the visibility unchanged.
		if (mode == LayoutMode.NONE)
			contentLayout.setVisibility(View.GONE);
	}

	private static void log(final Activity activity, final String step) {
		// The message is the simple class name, a space and the step, e.g. "Custompage300276
		// resume". PagesTest matches both the tag and the text exactly.
		Log.d(TAG, activity.getClass().getSimpleName() + " " + step);
	}

	public static void onActivityStart(final Activity activity) {
		log(activity, "start");
	}

	public static void onActivityResume(final Activity activity) {
		log(activity, "resume");
	}

	public static void onActivityPause(final Activity activity) {
		log(activity, "pause");
	}

	public static void onActivityStop(final Activity activity) {
		log(activity, "stop");
	}

	public static void onActivityDestroy(final Activity activity) {
		log(activity, "destroy");
	}

	public static void onActivityBackPressed(final Activity activity) {
		log(activity, "back pressed");
	}
}
