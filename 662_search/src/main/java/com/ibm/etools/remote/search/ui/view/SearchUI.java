package com.ibm.etools.remote.search.ui.view;

import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.ui.PartInitException;

/**
 * Facade helper class to SearchTest tree view and others.
 */
public class SearchUI {
    public static final String Copyright = "\ufffd Copyright Example Vendor 2003, 2010. All Rights Reserved.";

	private static SearchUI instance;

	/**
	 * Private constructor.
	 */
	private SearchUI() {
	}

	/**
	 * Return the singleton instance of this object
	 * 
	 * @return the singleton instance of this object
	 */
	public static SearchUI getInstance() {
		// Lazy creation with no synchronization, so this is expected to be called from a single
		// thread.
		if (instance == null) {
			instance = new SearchUI();
		}
		return instance;
	}

	/**
	 * Opens the search results view in the active workbench page.
	 */
	public SystemSearchViewPart activateSearchResultsView() {
		// Stays null when the view cannot be opened; the error is logged instead of thrown.
		SystemSearchViewPart searchView = null;
		try {
			// shows the search results view
			searchView = (SystemSearchViewPart) RSEUIPlugin.getActiveWorkbenchWindow()
					.getActivePage()
					.showView(SearchResultsViewPart.SEARCH_RESULTS_VIEW_ID);

		} catch (PartInitException e) {
			// Create the search view failed.
			SystemBasePlugin.logError("Can not open search result view", e);

		}
		return searchView;
	}
}
