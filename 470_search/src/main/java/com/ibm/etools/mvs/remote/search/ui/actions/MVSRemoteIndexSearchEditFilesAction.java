/*
 * Opens editors for the search results chosen in a menu. The run method walks the current
 * selection and hands each line hit or per-file result to its view adapter as a double click, so
 * opening takes the same path as double-clicking that element in the view.
 */
package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.ftt.rse.mvs.client.ui.actions.SystemMVSEditFilesAction;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Overridden version of SystemMVSEditFilesAction that opens an editor for each selected
 * search result by delegating to the result's adapter, as a double click would.
 */
public class MVSRemoteIndexSearchEditFilesAction extends SystemMVSEditFilesAction {
	public MVSRemoteIndexSearchEditFilesAction(String text, String tooltip, Shell parent)
	{
		super(text, tooltip, parent);
	}
	
	/**
	 * Every selected element is handled in one pass, so a mixed selection of line hits and file
	 * results opens each in turn.
	 */
	public void run() 
	{
		IStructuredSelection selection = getSelection();
		Iterator iterator = selection.iterator();
		while (iterator.hasNext()) {
			Object resource = iterator.next();
			// Line hits are tested first; elements of any other type are skipped without opening
			// anything.
			if (resource instanceof LineSearchResult)
			{
				LineSearchResult lineResult = (LineSearchResult)resource;
				ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)lineResult.getAdapter(ISystemViewElementAdapter.class);
				adapter.handleDoubleClick(lineResult);
			} else if (resource instanceof RemoteIndexSearchResult)
			{
				RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult)resource;
				ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)searchResult.getAdapter(ISystemViewElementAdapter.class);
				adapter.handleDoubleClick(searchResult);
			}
		}
	}
}
