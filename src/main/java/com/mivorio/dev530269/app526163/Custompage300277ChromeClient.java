/*
 * Feeds the WebView's load progress and geolocation prompts back to the page, reading and writing
 * the page's fields.
 */
package com.mivorio.dev530269.app526163;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in its action bar and answers its geolocation requests.
 */
public class Custompage300277ChromeClient extends WebChromeClient {
	private final Custompage300277 page;

	public Custompage300277ChromeClient(final Custompage300277 page, final byte flags) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		// Anything below 100 counts as loading: 40 shows the indicator and 100 hides it.
		page.showProgress = newProgress < 100;
		if (page.showProgress)
			page.showActionProgress();
		else
			page.hideActionProgress();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// retain is false, so the answer is not kept and each later prompt reads the current
		// setting.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
