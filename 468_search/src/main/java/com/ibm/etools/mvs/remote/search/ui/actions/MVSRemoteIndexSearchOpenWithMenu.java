package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchOpenWithMenu;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.services.search.IHostSearchResult;

/**
 * The "Open With" menu of a z/OS data set member found by an index search: the results name their member as an
 * MVSFileResource, whose remote file is the one opened.
 */
public class MVSRemoteIndexSearchOpenWithMenu extends RemoteIndexSearchOpenWithMenu {

	/** Only a single selected search result updates the target; any other selection leaves the previous one. */
	public void updateSelection(IStructuredSelection selection) {
		if (selection.size() == 1 && selection.getFirstElement() instanceof IHostSearchResult) {
			Object element = selection.getFirstElement();
			_searchResult = (IHostSearchResult) element;
			Object member = null;
			if (element instanceof RemoteIndexSearchResult) {
				member = ((RemoteIndexSearchResult) element).getFile();
			} else if (element instanceof LineSearchResult) { // line and position results
				member = ((LineSearchResult) element).getParent();
			}
			_remoteFile = member instanceof MVSFileResource ? ((MVSFileResource) member).getRemoteFile() : null;
		}
	}

}
