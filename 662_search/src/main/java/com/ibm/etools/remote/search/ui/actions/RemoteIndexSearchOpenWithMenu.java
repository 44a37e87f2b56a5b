/*
 * Open With menu for index search results: updateSelection records a single selected result and
 * the remote file it belongs to, and the go-to-line step opens that result through its own
 * openInEditor.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.files.ui.actions.SystemRemoteFileSearchOpenWithMenu;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class RemoteIndexSearchOpenWithMenu extends SystemRemoteFileSearchOpenWithMenu
{
	protected IHostSearchResult _searchResult;
	public RemoteIndexSearchOpenWithMenu() 
	{
		super();
	}

	public void updateSelection(IStructuredSelection selection)
	{
		// Selections that are empty or hold several elements change nothing, so the previous
		// result and file stay in place.
		if (selection.size() == 1) 
		{
			Object element = selection.getFirstElement();
			if (element instanceof IHostSearchResult) 
			{
				_searchResult = (IHostSearchResult) element;
				if (element instanceof RemoteIndexSearchResult) 
				{
					// File-level results carry their file directly, while line results reach it
					// through their parent.
					_remoteFile = (IRemoteFile) ((RemoteIndexSearchResult) element).getFile();
				}
				
				else if (element instanceof LineSearchResult) 
				{
					_remoteFile = (IRemoteFile) ((LineSearchResult) element).getParent();
				}
			}
		}
	}
	
	protected void handleGotoLine() 
	{
		handleGotoLine(_remoteFile, _searchResult);		
	}
	
	public static void handleGotoLine(IRemoteFile remoteFile, IHostSearchResult searchResult )
	{
		// Result types other than these two index result types are ignored.
		if (searchResult instanceof RemoteIndexSearchResult) 
		{
			((RemoteIndexSearchResult) searchResult).openInEditor();
		}
		
		else if (searchResult instanceof LineSearchResult) 
		{
			((LineSearchResult) searchResult).openInEditor();
		}	
	}
	
}
