package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.actions.SystemEditFilesAction;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that opens the selected search results by delegating to the
 * double-click handling of their view element adapters.
 */
public class RemoteIndexSearchEditFilesAction extends SystemEditFilesAction  
{
	public RemoteIndexSearchEditFilesAction(String text, String tooltip, Shell parent) 
	{
		super(text, tooltip, parent);
	}

	/**
	 * Run this action.
	 */
	public void run() 
	{
		IStructuredSelection selection = getSelection();
		Iterator e = selection.iterator();
		Object element;

		while (e.hasNext()) 
		{
			element = e.next();
			if (element instanceof IHostSearchResult) 
			{
				process((IHostSearchResult) element);
			}
		}
	}

	/**
	 * Opens the given search result through its view element adapter.
	 * 
	 * @param result - the search result to be opened
	 */
	protected void process(IHostSearchResult result) 
	{
		if (result == null) 
		{
			return;
		}
		// Only line results and whole-file index results are handled; other result types are
		// ignored.
		if (result instanceof LineSearchResult) 
		{
			LineSearchResult lineResult = (LineSearchResult) result;
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) lineResult.getAdapter(ISystemViewElementAdapter.class);
			// Opening reuses the adapter's double-click behaviour, so the result opens exactly as
			// it would from the results view.
			adapter.handleDoubleClick(lineResult);
		} 
		
		else if (result instanceof RemoteIndexSearchResult) 
		{
			RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult) result;
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) searchResult.getAdapter(ISystemViewElementAdapter.class);
			adapter.handleDoubleClick(searchResult);
		}
	}
}
