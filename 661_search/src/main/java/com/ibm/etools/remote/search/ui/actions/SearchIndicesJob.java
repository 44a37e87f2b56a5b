/*
 * Runs an index search over a primary remote folder and any additional folders as a background
 * job, then hands the resulting set to a UI job for display. If an indexing job was given through
 * setIndexJob, run first joins it and cancels unless it ended with the shared OK status. doSearch
 * sends additional folders that share the primary index directory in one searchIndex call,
 * searches the others one at a time with their own directories, and merges everything into one
 * result set. When that set reports an outdated index and the create-index activity is enabled,
 * the user is asked on the UI thread, the index may be rebuilt, and the search repeats.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.tpf.util.TPFUtilPlugin;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

public class SearchIndicesJob extends Job {

	protected ContainerObject _primaryFolder;
	/**
	 * Paired by position with _additionalIndexDirectories: doSearch reads
	 * _additionalIndexDirectories[i] for folder i, so when that array is non-null it must be at
	 * least as long as this one.
	 */
	protected ContainerObject[] _additionalFolders;
	protected ISearchSubSystem _ss;
	protected String _filter;
	/**
	 * run reads filePatterns[0] when it has to build a fallback set, so the array needs at least
	 * one element in that case.
	 */
	protected String[] filePatterns;
	protected RemoteIndexSearchSet set;
	protected String _primaryIndexDirectory;
	protected String[] _additionalIndexDirectories;
	/**
	 * Optional indexing job that run waits on before searching; null means run searches at once.
	 */
	private Job _job;

    public SearchIndicesJob(final String name,
							final ContainerObject primaryFolder, final ContainerObject[] additionalFolders, final String filter, 
							final String[] filePatterns, final String primaryIndexDirectory,
							final String[] additionalIndexDirectories) {
        super(name);
        this._primaryFolder = primaryFolder;
        this._additionalFolders = additionalFolders;
        // The subsystem comes from the primary folder, so primaryFolder must not be null.
        this._ss = primaryFolder.getSearchSubSystem();
        this._filter = filter;
        this.filePatterns = filePatterns;
        this._primaryIndexDirectory = primaryIndexDirectory;
        this._additionalIndexDirectories = additionalIndexDirectories;
    }
    
	public IStatus run(IProgressMonitor monitor) {
		if (_job != null) {
			// we have been called on a folder that has to be indexed first
			// -->
			// we have to wait until this job has finished and show progress in
			// this job
			try {
				monitor.beginTask(Messages.IndexJob_6, 1);
				// join blocks this job's thread, and the wait counts as the single unit of work
				// begun above.
				_job.join(); // wait until the indexing job has finished
				monitor.worked(1);
				monitor.done();
				monitor.setTaskName(""); //$NON-NLS-1$
				IStatus result = _job.getResult();
				// This is a reference comparison, so any status other than the shared OK_STATUS
				// instance cancels the search, even one with OK severity.
				if (result != Status.OK_STATUS) {
					monitor.setTaskName(NLS.bind(Messages.SearchIndexJob_1,
							NLS.bind(Messages.LuceneSearchSubSystem_1, result
									.getMessage())));
					return Status.CANCEL_STATUS;
				}
			} catch (InterruptedException e) {
				monitor.setTaskName(Messages.LuceneSearchSubSystem_2);
				return Status.CANCEL_STATUS;
			}
		}
		if (_ss != null) {
			IHostSearchResultSet result = null;

			try {
				result = doSearch(monitor);
			} catch (InterruptedException e) {
				TraceUtil.getInstance().write(this.getClass().getName(),
						"Index search failed: cancelled"); //$NON-NLS-1$
				// A search interrupted by cancellation is reported with OK severity and the cancel
				// message rather than as an error.
				return new Status(IStatus.OK, "com.ibm.etools.remote.search", IStatus.OK, //$NON-NLS-1$
						Messages.SearchIndexJob_2, e);
			} catch (Exception e) {
				// UnsupportedOperationException maps to the shared NOT_SUPPORTED status. Every
				// other exception becomes an ERROR status that carries its message.
				if (e instanceof UnsupportedOperationException) {
					return IConstants.NOT_SUPPORTED;
				}
				TraceUtil.getInstance().write(this.getClass().getName(),
						"Index search failed:" + e.getMessage()); //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages //$NON-NLS-1$
						.getSubstitutedString(Messages.SearchIndexJob_1, new Object[]{e
								.getMessage()}), e);
			}

			// doSearch returns null when cancelled. A missing or foreign result becomes an empty
			// set holding only the filter and the first file pattern, so the dating and naming
			// below still have an object.
			if (result == null
					|| !(result instanceof RemoteIndexSearchSet)) {
				set = new RemoteIndexSearchSet();
				set.setFilter(_filter);
				set.setFilePattern(filePatterns[0]);
			} else
				set = (RemoteIndexSearchSet) result;

			// the index date lets the result set tell whether the index is outdated
			Date date = _ss.getIndexCreationDate(_primaryFolder.getPath(),
					"generic.index", _primaryIndexDirectory);
			set.setIndexDate(date);

			// name the result set after the system and all searched folders
			String filePattern = "/" + set.getFilePattern(); //$NON-NLS-1$
			String name = _primaryFolder.getPath() + filePattern;
			String system = _primaryFolder.getSearchSubSystem().getHost().getAliasName();
			if (system != null)
				name = system + ":" + name; //$NON-NLS-1$
			if (_additionalFolders != null && _additionalFolders.length > 0) {
				for (int i = 0; i < _additionalFolders.length; i++)
					name += "; " + _additionalFolders[i].getPath() + filePattern; //$NON-NLS-1$
			}
			set.updateName(name);

			// Checked after naming but before scheduling, so a cancelled search never reaches the
			// results view.
			if (monitor.isCanceled()) {
				return new Status(IStatus.CANCEL, "com.ibm.etools.remote.search", IStatus.CANCEL, //$NON-NLS-1$
						Messages.SearchIndexJob_2, new Exception());
			}
			
			// Display is handed to a UIJob because this job runs off the UI thread.
			ShowSearchResultsJob job = new ShowSearchResultsJob(
					Messages.SearchIndexJob_3, set);
			job.schedule();

		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns null whenever the monitor is cancelled at any checkpoint. If _primaryIndexDirectory
	 * is null, no index is searched and createSearchResultSet receives null results.
	 */
	protected IHostSearchResultSet doSearch(IProgressMonitor monitor) throws Exception {
		Object[] results = null;
		List<Object> resultsList = new ArrayList<Object>();
		List<String> secondaryContainersList = new ArrayList<String>();
		List<String> otherContainersList = new ArrayList<String>();
		List<String> otherIndicesList = new ArrayList<String>();

		if (_primaryIndexDirectory != null) {
			String secondaryContainers[];

			// select all additional folders with the same index path to
			// submit to the search in one go
			for (int i = 0; _additionalFolders != null && i < _additionalFolders.length && !monitor.isCanceled(); i++) {
				if (_additionalIndexDirectories != null && _additionalIndexDirectories[i] != null) {
					if (_additionalIndexDirectories[i].equals(_primaryIndexDirectory))
						secondaryContainersList.add(_additionalFolders[i].getPath());
					else {
						otherContainersList.add(_additionalFolders[i].getPath());
						otherIndicesList.add(_additionalIndexDirectories[i]);
					}
				} else {
					// if there is no separate index path for this one, it is
					// searched together with the primary folder
					secondaryContainersList.add(_additionalFolders[i].getPath());
				}
			}

			if (monitor.isCanceled())
				return null;

			secondaryContainers = secondaryContainersList.toArray(new String[secondaryContainersList.size()]);
			// One call covers the primary folder and every secondary container, since they share
			// the primary index directory.
			results = _ss.searchIndex(monitor, _primaryFolder.getPath(), secondaryContainers, _filter, filePatterns, _primaryIndexDirectory);
			if (results != null && results.length > 0) {
				for (int i = 0; i < results.length && !monitor.isCanceled(); i++) {
					resultsList.add(results[i]);
				}
			}

			if (monitor.isCanceled())
				return null;

			for (int i = 0; i < otherContainersList.size() && !monitor.isCanceled(); i++) {
				// folders with their own index path are searched one at a time
				results = _ss.searchIndex(monitor, otherContainersList.get(i), null,
						_filter, filePatterns, otherIndicesList.get(i));
				if (results != null && results.length > 0) {
					for (int j = 0; j < results.length && !monitor.isCanceled(); j++) {
						resultsList.add(results[j]);
					}
				}
			}

			if (monitor.isCanceled())
				return null;

			results = resultsList.toArray();

		}

		// If the index is outdated, ask the user whether
		// a new index should be created
		IHostSearchResultSet result = _ss.createSearchResultSet(monitor, results, _primaryFolder.getPath(), _filter, filePatterns);
				
		if (result instanceof RemoteIndexSearchSet && ((RemoteIndexSearchSet) result).isOutdated() && hasIndexCreationPrivileges()) {
			// Making the upcoming synchronous display run
			// to have all necessary info to refresh the index
			final ArrayList<Boolean> list = new ArrayList<Boolean>(1);
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					SystemMessage msg = TPFUtilPlugin.getDefault().getMessage("TPFU9050"); //$NON-NLS-1$
					SystemMessageDialog dialog = new SystemMessageDialog(RSEUIPlugin.getActiveWorkbenchShell(), msg);
					list.add(new Boolean(dialog.openQuestion()));
				}
			});
			// Proceeds only when the user answered yes.
			if (!list.isEmpty() && list.get(0).booleanValue()) {
				// CreateIndexJob.run is called directly inside syncExec, so the index is rebuilt
				// before the search continues. The NullProgressMonitor starts uncancelled, so
				// declining the create dialog still leads to a repeated search. Only a cancel flag
				// set during the index run cancels the outer monitor.
				final IProgressMonitor secondaryMonitor = new NullProgressMonitor();
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						CreateIndexDialog createDlg = new CreateIndexDialog(RSEUIPlugin.getActiveWorkbenchShell(), (org.eclipse.rse.core.subsystems.ISubSystem) _ss.getFileSubSystem(), _primaryFolder.getPath(), _primaryIndexDirectory, false);
						if (createDlg.open() == Window.OK) {
							boolean compact = createDlg.isCompactIndexing();						
							CreateIndexJob createJob = new CreateIndexJob("", _primaryFolder, "*", _primaryIndexDirectory, compact); //$NON-NLS-1$ //$NON-NLS-2$
							createJob.run(secondaryMonitor);
						}
					}
				});
				if (!secondaryMonitor.isCanceled()) {
					// The recursive search may prompt again if the index still reports as
					// outdated.
					result = doSearch(monitor);
				} else {
					monitor.setCanceled(true);
				}
			}
		}

		if (monitor.isCanceled())
			return null;

		return result;

	}

	/**
	 * True only when the create-index activity id is among the workbench's enabled activities;
	 * this gates the rebuild prompt.
	 */
	private boolean hasIndexCreationPrivileges() {
		IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
		IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
		HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
		Iterator iter = enabledActivityIds.iterator();
		
		if (iter != null) {		
			Object obj;
			while (iter.hasNext()) {
				if ("com.ibm.etools.remote.search.createIndexAction".equals((obj = iter.next()))) //$NON-NLS-1$
					return true;
			}
		}
			
		return false;
	}

	
	/**
	 * Must be called before the job is scheduled for run to wait on the indexing job.
	 */
	public void setIndexJob(Job job) {
		_job = job;		
	}

}
