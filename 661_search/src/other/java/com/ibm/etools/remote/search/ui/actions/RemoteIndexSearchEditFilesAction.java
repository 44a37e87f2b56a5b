/*
 * Opens the files behind the selected search results. run passes each selected IHostSearchResult
 * to process. process handles line results and index results alike: it gets the element's
 * ISystemViewElementAdapter and performs its double-click action. Other selected objects are
 * ignored.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.actions.SystemEditFilesAction;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

public class RemoteIndexSearchEditFilesAction extends SystemEditFilesAction {
	public RemoteIndexSearchEditFilesAction(String text, String tooltip,
			Shell parent) {
		super(text, tooltip, parent);
	}

	/**
	 * Non-result elements in a mixed selection are skipped rather than rejected.
	 */
	public void run() {
		IStructuredSelection selection = getSelection();

		for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (obj instanceof IHostSearchResult) {
				process((IHostSearchResult) obj);
			}
		}
	}

	protected void process(IHostSearchResult result) {

		if (result == null)
			return;

		if (result instanceof LineSearchResult) {
			LineSearchResult lineResult = (LineSearchResult) result;
			// Each result is opened through its adapter's double-click handling, so it opens the
			// same way as a double-click in the view would.
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) lineResult
					.getAdapter(ISystemViewElementAdapter.class);
			adapter.handleDoubleClick(lineResult);

		} else if (result instanceof RemoteIndexSearchResult) {

			RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult) result;

			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) searchResult
					.getAdapter(ISystemViewElementAdapter.class);

			adapter.handleDoubleClick(searchResult);
		}

	}

}
