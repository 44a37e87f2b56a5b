/*
 * Adapts host search result sets for the system view. Text is the set's name; the name of an index
 * search set is its single-line history text, and any other set falls back to its text. Removal
 * handles remote files and index results directly, and handles line results by editing the cached
 * search contents of their parent file.
 */
package com.ibm.etools.remote.search.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteSearchResultSetAdapter;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;

public class RemoteIndexSearchSetAdapter
    extends SystemViewRemoteSearchResultSetAdapter {

    /**
     * Elements that are not result sets have no text.
     */
    public String getText(final Object element) {
        if (element instanceof IHostSearchResultSet) {
            final IHostSearchResultSet set = (IHostSearchResultSet) element;
            return set.getName();
        }
        return null;
    }

    public String getName(final Object element) {
        if (element instanceof RemoteIndexSearchSet) {
            final RemoteIndexSearchSet set = (RemoteIndexSearchSet) element;
            return set.getHistoryText();
        }
        
        // For sets other than index sets this yields the set's own name, which may contain line
        // breaks.
        return getText(element);
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#remove(java.lang.Object, java.lang.Object)
     */
    public boolean remove(final Object element, final Object child) {
 
        if (element instanceof IHostSearchResultSet) {
            final IHostSearchResultSet set = (IHostSearchResultSet) element;
            
            // Files and index results are removed from the set directly, and the removal is always
            // reported as successful.
            if (child instanceof IRemoteFile) {
                set.removeResult(child);
                return true;          	
            }
            else if (child instanceof RemoteIndexSearchResult){
            	set.removeResult(child);
                return true;                          
            }
            else if (child instanceof LineSearchResult) {
                final LineSearchResult result = (LineSearchResult) child;
                final Object parent = result.getParent();
                
                if (parent != null && parent instanceof IRemoteFile)
                {
                	final IRemoteFile file = (IRemoteFile)parent;
                	final Object[] contents = file.getContents(RemoteSearchResultsContentsType.getInstance(), result.getMatchingSearchString().toString());
                	
                	final List contentsList = new ArrayList();
                	
                	for (int i=0; i<contents.length; i++)
                	{
                		// The comparison uses identity rather than equals, so only this exact
                		// result object is dropped.
                		if (contents[i] != result)
                		{
                			contentsList.add(contents[i]);
                		}
                	}
                	
                    file.setContents(RemoteSearchResultsContentsType.getInstance(), result.getMatchingSearchString().toString(), contentsList.toArray());
                	return true;
                }
            }
        }
        // Reached for non-set elements, unknown child types, and line results whose parent is not
        // a remote file.
        return false;
    }
}
