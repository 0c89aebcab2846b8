/*
 * When the WebView asks to download, opens the URL with an ACTION_VIEW intent so another app can
 * take it.
 */
package com.mivorio.dev530269.app526163;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page starts to another app.
 */
public class Custompage300278DownloadListener implements DownloadListener {
	private final Custompage300278 page;

	public Custompage300278DownloadListener(final Custompage300278 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength) {
		try {
			// Only ActivityNotFoundException is caught, so with no app for the URL the download is
			// dropped without notice.
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
