package com.ibm.etools.webtools.pagedataview;

import java.util.List;

/**
 * The page data view's shared state. Its work units are the page data updates a page data action has queued for
 * the attributes view; null means none, and the attributes view then updates the page data itself.
 */
public class PageDataViewPlugin {

	private static final PageDataViewPlugin DEFAULT = new PageDataViewPlugin();

	private List workUnits;

	public static PageDataViewPlugin getDefault() {
		return DEFAULT;
	}

	public void setWorkUnits(List workUnits) {
		this.workUnits = workUnits;
	}
}
