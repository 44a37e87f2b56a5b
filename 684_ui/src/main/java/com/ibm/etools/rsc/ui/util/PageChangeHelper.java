package com.ibm.etools.rsc.ui.util;

/**
 * A multi-page editor whose pages may ask it to show another of its pages (by index).
 */
public interface PageChangeHelper {

	/** Makes the page with the index the active page. */
	void doPageChange(int pageIndex);
}
