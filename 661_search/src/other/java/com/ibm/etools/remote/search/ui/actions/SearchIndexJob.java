/*
 * Runs an index search on one remote file on the UI thread and shows the returned set in the RSE
 * search view. It builds a search string for the filter over "*" file names, an empty named host
 * result set, and a DStore search configuration from the file's subsystem configuration, then
 * passes the path, filter and configuration to the Lucene subsystem's searchIndex. Failures return
 * NOT_SUPPORTED for unsupported operations and an ERROR status otherwise.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.internal.services.dstore.search.DStoreSearchResultConfiguration;
import org.eclipse.rse.internal.ui.view.search.SystemSearchUI;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.HostSearchResultSet;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.ui.progress.UIJob;

public class SearchIndexJob extends UIJob {

	private IRemoteFile _file;
	private UniversalLuceneSearchSubSystem _ss;
	private String _filter;
	
	public SearchIndexJob(String name, IRemoteFile file, UniversalLuceneSearchSubSystem ss, String filter) {
		super(name);
		_file = file;
		_ss = ss;
		_filter = filter;
	}

	public IStatus runInUIThread(IProgressMonitor monitor) {
		// With no subsystem, nothing is searched or shown and the job still reports OK.
		if (_ss != null) {
			SystemSearchString searchString = new SystemSearchString(
					_filter, false, false, "*", false, false, //$NON-NLS-1$
					true);
			HostSearchResultSet rset = new HostSearchResultSet();
			// The set's name joins the file's absolute path with the search string's file-name and
			// text parts.
			String name = _file.getAbsolutePath() + " - " + searchString.getFileNamesString() + "(" + searchString.getTextString() + ")"; //$NON-NLS-2$ //$NON-NLS-1$  //$NON-NLS-3$ 
			rset.setName(name);
			// the search configuration is cast to the DStore implementation,
			// which ties the ui to the search support (subsystem)
			IFileServiceSubSystemConfiguration factory = (IFileServiceSubSystemConfiguration)_file.getParentRemoteFileSubSystem().getSubSystemConfiguration();
			DStoreSearchResultConfiguration config = 
				(DStoreSearchResultConfiguration) 
					factory.createSearchConfiguration(_file.getHost(), rset, _file, searchString);
			
			try{
				// rset reaches the search only through config. The view receives whatever set
				// searchIndex returns.
				IHostSearchResultSet set = _ss.searchIndex(monitor, _file.getAbsolutePath(), _filter, config);
				showInView(set);
			} catch (Exception e){
				if (e instanceof UnsupportedOperationException){
					return IConstants.NOT_SUPPORTED;
				}
				TraceUtil.getInstance().write(this.getClass().getName(), "Search failed:" + e.getMessage()); //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.SearchIndexJob_1, new Object[]{e.getMessage()}), e); //$NON-NLS-1$
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Activates the RSE search result view and adds the set to it. The cast requires the returned
	 * set to be IAdaptable.
	 */
	private void showInView(IHostSearchResultSet resultSet) {
		// get search view
		SystemSearchUI searchUI = SystemSearchUI.getInstance();
		SystemSearchViewPart searchPart = searchUI.activateSearchResultView();
		
		// add new result set
		searchPart.addSearchResult((IAdaptable)resultSet);
	}

}
