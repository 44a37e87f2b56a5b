/*
 * Shows a finished RemoteIndexSearchSet in the search results view on the UI thread. Any exception
 * while activating the view or adding the set is traced and returned as an ERROR status that
 * carries its message.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.ui.view.SearchUI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.ui.progress.UIJob;

public class ShowSearchResultsJob extends UIJob {

	private RemoteIndexSearchSet set;

			
	public ShowSearchResultsJob(String name, RemoteIndexSearchSet set) {
		super(name);
		this.set = set;
	}
	
	/**
	 * Runs on the UI thread as a UIJob, so the view can be activated and updated directly here.
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
    	try{
			SearchUI searchUI = SearchUI.getInstance();
			SystemSearchViewPart searchPart = searchUI.activateSearchResultsView();
			searchPart.addSearchResult(set);
    	} catch (Exception e){
			TraceUtil.getInstance().write(this.getClass().getName(), "Displaying index search results failed:" + e.getMessage()); //$NON-NLS-1$
			return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.SearchIndexJob_4, new Object[]{e.getMessage()}), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
	
}
