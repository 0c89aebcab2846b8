/*
 * Turns on cookie acceptance in the process-wide CookieManager, which every WebView in the app
 * shares.
 */
package com.mivorio.dev530269.app526163;

import android.app.Activity;
import android.webkit.CookieManager;

/**
 * The pages share one web session: its cookies are accepted.
 */
public class SessionHelper {
	public static void init(final Activity activity) {
		CookieManager.getInstance().setAcceptCookie(true);
	}
}
