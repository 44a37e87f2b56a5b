/*
 * Supplies labels and child removal for search result sets in RSE views. Index search sets are
 * named by their single-line history text, other sets by their name. Removal handles file
 * children, index results, and line results stored on a parent file.
 */
package com.ibm.etools.remote.search.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteSearchResultSetAdapter;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;

public class RemoteIndexSearchSetAdapter
    extends SystemViewRemoteSearchResultSetAdapter
{
	/*
	 * @see ISystemViewElementAdapter#getText(Object)
	 */
	public String getText(Object element) {
		if( element instanceof IHostSearchResultSet ) {
			IHostSearchResultSet set = (IHostSearchResultSet)element;
			return set.getName();
		}

		// Elements that are not result sets get null text.
		return null;
	}

	/*
	 * @see ISystemViewElementAdapter#getName(Object)
	 */
	public String getName(Object element) {
		if( element instanceof RemoteIndexSearchSet ) {
			RemoteIndexSearchSet set = (RemoteIndexSearchSet)element;
			return set.getHistoryText();
		}

		// Sets of other kinds fall back to their name via getText.
		return getText(element);
	}

	public boolean remove(Object element, Object child) {
		if( element instanceof IHostSearchResultSet ) {
			IHostSearchResultSet set = (IHostSearchResultSet)element;
			// File and index-result children are removed from the set directly.
			if( child instanceof IRemoteFile ) {
				set.removeResult(child);
				return true;
			} else if (child instanceof RemoteIndexSearchResult) {
				set.removeResult(child);
				return true;
			} else if (child instanceof LineSearchResult) {
				LineSearchResult result = (LineSearchResult)child;
				Object parent = result.getParent();
				// Line results live in the parent file's search-result contents, keyed by the
				// matching search string. Those contents are rebuilt without this exact object,
				// compared by identity, and stored back. A line result whose parent is not an
				// IRemoteFile is left in place.
				if (parent != null && parent instanceof IRemoteFile){
					IRemoteFile file = (IRemoteFile)parent;
					Object[] contents = file.getContents(RemoteSearchResultsContentsType.getInstance(), result.getMatchingSearchString().toString());
					List contentsList = new ArrayList();
					for (int i = 0; i < contents.length; i++) {
						if (contents[i] != result) {
							contentsList.add(contents[i]);
						}
					}
					file.setContents(RemoteSearchResultsContentsType.getInstance(), result.getMatchingSearchString().toString(), contentsList.toArray());
					return true;
				}
			}
		}

		// Reached for any child type not handled above and for non-set elements.
		return false;
	}
}
