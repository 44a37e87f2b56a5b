/*
 * Specializes SearchTestViewPart for search results by supplying a SearchResultsViewProvider bound
 * to this part and leaving the local toolbar empty.
 */
package com.ibm.etools.remote.search.ui.view;

public class SearchResultsViewPart extends SearchTestViewPart {
	/**
	 * The ID of the search results view.
	 */
	public static final String SEARCH_RESULTS_VIEW_ID = "com.ibm.etools.remote.search.ui.view.SearchResultsViewPart";

	public void fillLocalToolBar() {
	}

	protected SearchTestViewProvider getProvider() {
		return new SearchResultsViewProvider(this);
	}
}
