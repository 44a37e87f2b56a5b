/*
 * Searches the selected remote folders using existing indexes, building missing indexes first when
 * the index-creation activity is enabled. run asks a LuceneSearchDialog for the search string and
 * the candidate index directories. For the first folder, and then for each secondary folder, it
 * picks the newest unchanged index. Folders without one go to doIndex, which asks the user for a
 * directory and returns the directory together with an unscheduled or scheduled CreateIndexJob.
 * doSearch then schedules a SearchIndicesJob and hands it any combined index job, so the search
 * can relate to the indexing it depends on.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Action to search in a folder with existing descendents index
 */
public class SearchFolderAction extends UniversalFolderAction {
	
	/**
	 * Pairs the directory the user picked in doIndex with the job that will fill it, so run can
	 * record the directory and schedule or group the job.
	 */
	class IndexPair
	{
		String directory;
		CreateIndexJob indexJob;
	}

	/**
	 * Main processing method.
	 */
	public void run() {
		// When the selection yields no usable folders, the else branch shows the index filter
		// error.
		if (updateFoldersFromSelection()) {


			if (_folders != null && _folders.size() > 0) {
				ContainerObject primaryContainer = (ContainerObject) _folders.get(0);
				ISubSystem subsystem = (ISubSystem) primaryContainer.getSearchSubSystem().getFileSubSystem();
				LuceneSearchDialog dlg = new LuceneSearchDialog(getShell(), subsystem);

				if (dlg.open() == Window.OK) {

					IViewPart view = showView("com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
					if (view == null)
						showView("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
					String filter = dlg.getCmdStr();

					String[] indexDirectories = dlg.getIndexDirectories();
					String currentIndexDirectory = null;
					
					ContainerObject[] secondaryFolders = getSecondaryContainers(primaryContainer);

					String[] additionalIndexDirectories = new String[secondaryFolders.length];

					// The epoch is the starting point, so any real creation date counts as newer.
					Date currentIndexDate = new Date(0);
					ISearchSubSystem ss = primaryContainer.getSearchSubSystem();
					
					boolean shouldCreateIndex = false;
					
					// Missing indexes are only created when the activity with this id is enabled
					// in the workbench; otherwise a folder with no usable index is just left
					// without one.
					IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench()
					.getActivitySupport();
			IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
			Set enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
			for (Iterator iter = enabledActivityIds.iterator(); iter != null && iter.hasNext();) {
				Object obj = iter.next();
				if (obj != null && obj instanceof String) {
					if ("com.ibm.etools.remote.search.createIndexAction".equals((String) obj)) {
						shouldCreateIndex = true;
						break;
					}
				}
			}
					

					// Picks the newest index that has not changed. For example, with dates of day
					// 3 in the first directory and day 5 in the second, the second is chosen,
					// unless isIndexChanged reports it changed, in which case the first is kept.
					for (int i = 0; i < indexDirectories.length; i++) {
						if (ss.hasIndex(primaryContainer.getPath(), dlg.getScopeType(),
								indexDirectories[i])) {
							Date indexDate = ss.getIndexCreationDate(primaryContainer.getPath(),
									dlg.getScopeType(), indexDirectories[i]);

							if (indexDate != null && indexDate.after(currentIndexDate)
									&& !ss.isIndexChanged(primaryContainer.getPath(), dlg.getScopeType(),
											indexDirectories[i])) {

								currentIndexDate = indexDate;
								currentIndexDirectory = indexDirectories[i];
							}
						}

					}
					// Maps each folder still needing an index to where its new directory must be
					// written back: -1 means currentIndexDirectory, and any other value is a slot
					// in additionalIndexDirectories.
					HashMap<ContainerObject, Integer> containersToIndex = new HashMap<ContainerObject, Integer>();
					
					if (shouldCreateIndex && currentIndexDirectory == null) {
						containersToIndex.put(primaryContainer, -1); // primary container gets -1
					}
					

					for (int i = 0; i < secondaryFolders.length; i++) {
						ContainerObject con = secondaryFolders[i];
						// The date is reset for each secondary folder, so a folder's choice does
						// not depend on the dates seen for the folder before it.
						currentIndexDate = new Date(0);

						for (int j = 0; j < indexDirectories.length; j++) {
							if (ss.hasIndex(con.getPath(), dlg.getScopeType(), indexDirectories[j])) {
								Date indexDate = ss.getIndexCreationDate(con.getPath(),
										dlg.getScopeType(), indexDirectories[j]);

								if (indexDate != null && indexDate.after(currentIndexDate)
										&& !ss.isIndexChanged(con.getPath(), dlg.getScopeType(),
												indexDirectories[j])) {
									currentIndexDate = indexDate;
									additionalIndexDirectories[i] = indexDirectories[j];
								}
							}

						}
						
						if (shouldCreateIndex && additionalIndexDirectories[i] == null) {
							// A slot left null means that secondary folder has no usable index,
							// and it is queued for indexing only when the activity is enabled.
							containersToIndex.put(con, i); // secondary containers get their position in secondaryFolders
						}

					}
					
					// singleJob ends up as either the lone index job or the combined job; it stays
					// null when no indexing was started.
					Job singleJob = null;

					CreateMultipleIndexJob job = null;
					if (containersToIndex.size() > 0) {
						// a single container is indexed by its own job, several by a combined job
						boolean oneIndex = containersToIndex.keySet().size() == 1;
						
						if (!oneIndex)
							job = new CreateMultipleIndexJob(
									NLS.bind(Messages.Indexing_1,
											_selection.getFirstElement()));
						
						
						for (Iterator iterator = containersToIndex.keySet().iterator(); iterator
							.hasNext();) {
							ContainerObject c = (ContainerObject) iterator.next();
							
							int location = containersToIndex.get(c);
							
							
							// With a single container, doIndex schedules the job itself with an
							// IndexingRule; with several, it leaves the job unscheduled so the
							// combined job can run it.
							IndexPair pair = doIndex(c, dlg.getScopeType(), oneIndex);
							
							// A null pair means the user cancelled or gave no directory; that
							// folder's directory stays null and is searched without an index.
							if (pair != null) {
								if (location == -1)
									currentIndexDirectory = pair.directory;
								else
									additionalIndexDirectories[location] = pair.directory;
								if (oneIndex) { // single job
									singleJob = pair.indexJob;
								}
								else
									job.addJob(pair.indexJob);
							}
						}
						// The combined job is scheduled only after every child has been added, and
						// it replaces singleJob so doSearch can attach it to the search.
						if (job != null) {
							job.schedule();
							singleJob = job;
						}
							
					}
					
					// Searching requires an index for the first folder; if none was found or
					// created, the user gets an information dialog instead.
					if (ss != null && currentIndexDirectory != null) {

						doSearch(primaryContainer, secondaryFolders, filter, dlg.getScopeType(), dlg.getFilePatterns(),
								currentIndexDirectory, additionalIndexDirectories, singleJob);

					} else if (ss != null) {
						MessageDialog.openInformation(getShell(), Messages.SearchFolderAction_IndexNotFoundTitle,
								Messages.SearchFolderAction_IndexNotCreatedMessage);
					}
				}
			}
		}

		else {
			SystemMessage message = new SystemMessage("TPF", "RIS", "9999", 'E',
								Messages.Index_Failed_Filter, ""); //$NON-NLS-2$
			SystemMessageDialog dialog = new SystemMessageDialog(Display.getDefault().getActiveShell(), message);
			dialog.open();
		}
	}

	/**
	 * Asks the user for an index directory for one container and builds a CreateIndexJob for it,
	 * using the container's file name filter or "*". It returns null for any scope other than the
	 * generic index, when there is no file subsystem, or when the dialog is cancelled or left
	 * empty. When schedule is true, the job also gets an IndexingRule and is started here.
	 */
	protected IndexPair doIndex(ContainerObject container, String scope, boolean schedule) {
		String text = MessageFormat.format(Messages.Indexing_1, container.getPath());
		String filter = "*"; //$NON-NLS-1$
		if (_fileNameFilters.containsKey(container)) {
			filter = (String) _fileNameFilters.get(container);
		}
		ISearchSubSystem searchSubSystem;
		searchSubSystem = container.getSearchSubSystem();
		ISubSystem fileSubSystem = (ISubSystem) searchSubSystem.getFileSubSystem();

		if (scope == "generic.index" && fileSubSystem != null) { //$NON-NLS-1$
			CreateIndexDialog dlg = new CreateIndexDialog(RSEUIPlugin.getActiveWorkbenchShell(), fileSubSystem,
			 container.getPath(), false);
			dlg.setCustomMessage(Messages.SearchFolderAction_IndexNotFoundOrChangedMessage);
			
			if (dlg.open() == Window.OK) {
				String indexDirectory = dlg.getSelectedIndexDirectory();
				boolean compact = dlg.isCompactIndexing();
				if (indexDirectory != null && indexDirectory.length() > 0) {
					CreateIndexJob ijob = new CreateIndexJob(text, container, filter, indexDirectory, compact);
					if (schedule) {
						ijob.setRule(new IndexingRule(container, null));
					}
					ijob.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
					if (schedule)
						ijob.schedule();
					IndexPair result = new IndexPair();
					result.directory = indexDirectory;
					result.indexJob = ijob;
					return result;

				}
			}
		

		}
		return null;
	}
	
	/**
	 * Method to run Search
	 * @param container
	 * @param secondaryFolders
	 * @param filter
	 * @param scope
	 * @param filePatterns
	 * @param primaryIndexDirectory
	 * @param additionalIndexDirectories
	 * @param mJob
	 */
	protected void doSearch( ContainerObject container,ContainerObject[] secondaryFolders, 
		String filter, String scope, String[] filePatterns, String primaryIndexDirectory, 
			String[] additionalIndexDirectories, Job mJob) {
		// Only the generic index scope leads to a search; any other scope returns without
		// scheduling anything.
		String stext = MessageFormat.format(Messages.Searching_2,
				container.getPath(), filter);
		
		if (scope == "generic.index") { //$NON-NLS-1$
			SearchIndicesJob job = new SearchIndicesJob(
					stext, container,
					secondaryFolders, filter, filePatterns, primaryIndexDirectory,
					additionalIndexDirectories);
			// Only a combined index job is handed to the search job; a single index job is not
			// linked this way.
			if (mJob instanceof CreateMultipleIndexJob) {
				job.setIndexJob(mJob);
			}
			// An IndexingRule is set only when there are no secondary folders; multi-folder
			// searches run without a scheduling rule.
			if (secondaryFolders.length == 0)
				job.setRule(new IndexingRule(container, secondaryFolders));
			job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
			job.schedule();
			return;
		}
	}

	/**
	 * Returns the selected folders after the first, keeping their order; with one folder or fewer,
	 * the array is empty.
	 */
	protected IRemoteFile[] getSecondaryFolders(IRemoteFile primaryFolder) {
		List<IRemoteFile> secondary = new ArrayList<IRemoteFile>();

		for (int i = 1; i < _folders.size(); i++) {
			IRemoteFile folder = (IRemoteFile) _folders.get(i);
			secondary.add(folder);
		}
		IRemoteFile[] results = new IRemoteFile[secondary.size()];
		for (int r = 0; r < secondary.size(); r++)
			results[r] = (IRemoteFile) secondary.get(r);

		return results;
	}

}
