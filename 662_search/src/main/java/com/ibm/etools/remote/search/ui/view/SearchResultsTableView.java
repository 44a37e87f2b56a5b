package com.ibm.etools.remote.search.ui.view;

import org.eclipse.rse.internal.ui.view.search.SystemSearchTableView;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.widgets.Tree;

/**
 * Search results view used by the <code>SearchResultsTableTreeViewPart</code> class.
 */
public class SearchResultsTableView extends SystemSearchTableView
{   
	/**
	 * Constructor
	 * @param tabletree The tree control this view will manage
	 * @param resultSet The search results to show
	 * @param msgLine The message line
	 */
	public SearchResultsTableView(Tree tabletree, IHostSearchResultSet resultSet, ISystemMessageLine msgLine)
	{
		// Adds no behaviour. The tree, result set and message line are passed straight to
		// SystemSearchTableView.
		super(tabletree, resultSet, msgLine);
	}
}
