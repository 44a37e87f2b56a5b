/*
 * Opens search results from the current selection. For each selected line hit or index search
 * result, it looks up the element's view adapter and runs that adapter's double-click handling;
 * other selected objects are skipped.
 */
package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.ftt.rse.mvs.client.ui.actions.SystemMVSEditFilesAction;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

public class MVSRemoteIndexSearchEditFilesAction extends SystemMVSEditFilesAction {
    /**
     * Label, tooltip and parent shell go straight to the MVS edit-files action.
     */
    public MVSRemoteIndexSearchEditFilesAction(String text, String tooltip, Shell parent) {
        super(text, tooltip, parent);
    }

    public void run() {
        IStructuredSelection selection = getSelection();
        Iterator iterator = selection.iterator();
        // Elements are handled one by one, so several selected results are opened in turn.
        while (iterator.hasNext()) {
            Object resource = iterator.next();
            // Both branches do the same work and differ only in the cast used for the adapter
            // lookup.
            if (resource instanceof LineSearchResult) {
                LineSearchResult lineResult = (LineSearchResult) resource;
                ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) lineResult.getAdapter(ISystemViewElementAdapter.class);
                adapter.handleDoubleClick(lineResult);
            } else if (resource instanceof RemoteIndexSearchResult) {
                RemoteIndexSearchResult searchResult = (RemoteIndexSearchResult) resource;
                ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) searchResult.getAdapter(ISystemViewElementAdapter.class);
                adapter.handleDoubleClick(searchResult);
            }
        }
    }
}
