package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.ui.view.SearchResultsTableTreeViewPart;

import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * A simple action to clear the resource and remote systems search results history. All pages are
 * deleted from the result view pager.
 */
public class RemoteIndexSearchClearHistoryAction extends SystemBaseAction
{
	/**
	 * The view that owns the pages this action clears; set once at construction.
	 */
	SearchResultsTableTreeViewPart searchView;

	public RemoteIndexSearchClearHistoryAction(SearchResultsTableTreeViewPart searchView, Shell shell)
	{
		super(SystemResources.RESID_SEARCH_CLEAR_HISTORY_LABEL, SystemResources.RESID_SEARCH_CLEAR_HISTORY_TOOLTIP,
						RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.searchremoveallIcon"),shell); //$NON-NLS-1$
		this.searchView = searchView;

		RSEUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(this,
						"org.eclipse.rse.ui.search_clear_history"); //$NON-NLS-1$
	}

	/**
	 * Removes every page from the results view pager, not just the current one, so all search
	 * history is gone after it runs.
	 */
	public void run()
	{
		searchView.deleteAllPages();
	}

}
