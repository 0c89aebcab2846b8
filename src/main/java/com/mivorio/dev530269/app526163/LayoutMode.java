/*
 * Has only NONE, for which LifecycleHelper.attachContent hides the content layout.
 */
package com.mivorio.dev530269.app526163;

/**
 * How extra content is attached below a page's WebView.
 */
public enum LayoutMode {
	NONE
}
