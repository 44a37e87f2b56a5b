/*
 * Menu action for one entry of the search history: running it asks the results view to show the
 * page at the stored index, and the stored result set is handed back through getResultSet.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.ui.view.SearchResultsTableTreeViewPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * Action which displays the search results via the associated remote search result set object.
 */
public class RemoteIndexSearchHistoryAction extends Action
{
	private RemoteIndexSearchSet set;
	private SearchResultsTableTreeViewPart searchView;
	/**
	 * Position passed unchanged to showSearchResult on each run.
	 */
	private int index;

	/**
	 * Constructor.
	 */
	
	public RemoteIndexSearchHistoryAction(String text, ImageDescriptor image,
					SearchResultsTableTreeViewPart searchView, int index, RemoteIndexSearchSet set)
	{
		super(text, image);
		setToolTipText(text);
		this.searchView = searchView;
		this.index = index;
		this.set = set;
		
		RSEUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(this,
						"org.eclipse.rse.ui.search_history"); //$NON-NLS-1$
	}

	public void run()
	{
		searchView.showSearchResult(index);
	}

	/**
	 * Keeps the tooltip equal to the label whenever the text changes, as the constructor does at
	 * creation.
	 */
	public void setText(String text)
	{
		super.setText(text);
		setToolTipText(text);
	}

	/**
	 * Returns the associated search result set.
	 */
	public RemoteIndexSearchSet getResultSet()
	{
		return set;
	}
}
