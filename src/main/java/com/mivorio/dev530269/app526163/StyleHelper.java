/*
 * Resolves a colour resource by name at run time and wraps it in a new ColorDrawable.
 */
package com.mivorio.dev530269.app526163;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Action bar backgrounds by style name: each style is the colour resource of that name.
 */
public class StyleHelper {
	public Drawable getStyle(final Context context, final String name) {
		// An unknown name gives id 0, which getColor cannot resolve.
		final int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
		return new ColorDrawable(context.getResources().getColor(id));
	}
}
