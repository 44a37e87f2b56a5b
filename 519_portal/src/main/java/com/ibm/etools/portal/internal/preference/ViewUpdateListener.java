package com.ibm.etools.portal.internal.preference;

/**
 * Told when a portal designer preference that changes what views show (the display locale) has
 * changed.
 */
public interface ViewUpdateListener {
	void updateViews();
}
