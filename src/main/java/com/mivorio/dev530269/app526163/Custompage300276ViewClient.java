/*
 * Decides for each link whether the WebView loads it or an ACTION_VIEW intent takes it, reading
 * the page's autoLoadEnabled on every call.
 */
package com.mivorio.dev530269.app526163;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web and file links in the page while autoLoadEnabled is set; hands every other link to
 * another app.
 */
public class Custompage300276ViewClient extends WebViewClient {
	private final Custompage300276 page;

	public Custompage300276ViewClient(final Custompage300276 page, final byte flags) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		final Uri uri = Uri.parse(url);
		final String scheme = uri.getScheme();
		// The scheme match ignores case. A URL with no scheme gives null, which matches none and
		// goes to the intent.
		if (page.autoLoadEnabled && ("http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)))
			return false;
		try {
			page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
		}
		// true stops the WebView loading the URL, even when no app took it.
		return true;
	}
}
