package com.ibm.etools.remote.search.ui.view;

import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.ui.PartInitException;

/**
 * This class is the central access point for the remote search UI functionality
 */
public class SearchUI
{
    public static final String Copyright = "© Copyright IBM Corp. 2003, 2010. All Rights Reserved.";

    /**
     * The instance is created lazily with no synchronization, so calls from two threads at once
     * can create two instances.
     */
    private static SearchUI instance;

    private SearchUI() {
    	super();
    }
	    
    /**
     * Returns the <code>SearchUI</code> singleton instance.
     */
    public static SearchUI getInstance() {
        if (instance == null) {
            instance = new SearchUI();
        }
        return instance;
    }


    /**
     * Activate the Search Results view so that it becomes visible.
     * Returns null if the view could not be opened.
     */
    public SystemSearchViewPart activateSearchResultsView() {
    	SystemSearchViewPart searchView = null;
        try {
            // If no window or page is active, this throws a NullPointerException, which is not
            // caught here. A view under this id that is not a SystemSearchViewPart throws a
            // ClassCastException.
            searchView = (SystemSearchViewPart)RSEUIPlugin.getActiveWorkbenchWindow().
                  getActivePage().showView("com.ibm.etools.remote.search.ui.view.SearchResultsViewPart");
        }
        catch(PartInitException e) {
            // Only a failure to initialize the part is logged, and the method then returns null.
            SystemBasePlugin.logError("Can not open search result view", e); //$NON-NLS-1$
        }
        return searchView;
    }

}
