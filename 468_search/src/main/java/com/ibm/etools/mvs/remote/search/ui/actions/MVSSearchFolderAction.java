/*
 * Runs an index-based search over the selected containers. run reads a query from a
 * LuceneSearchDialog. For the primary (first) container and each secondary container, it picks the
 * newest existing index among the chosen directories. When the create-index activity is enabled,
 * it collects the containers that have none and builds index jobs for them through doIndex,
 * grouping several under a CreateMultipleIndexJob. doSearch then schedules a SearchIndicesJob that
 * receives that index job; without a primary index directory, an information dialog is shown
 * instead.
 */
package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.mvs.remote.search.subsystem.MVSLuceneSearchSubSystem;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;
import com.ibm.etools.remote.search.ui.actions.CreateMultipleIndexJob;
import com.ibm.etools.remote.search.ui.actions.IndexingRule;
import com.ibm.etools.remote.search.ui.actions.LuceneSearchDialog;
import com.ibm.etools.remote.search.ui.actions.SearchIndicesJob;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.progress.IProgressConstants;

public class MVSSearchFolderAction extends MVSFolderAction {
    /**
     * Result of doIndex: the directory the user picked and the job that builds the index there.
     */
    class IndexPair {
        String directory;
        CreateIndexJob indexJob;
    }

    /**
     * Workbench activity id; only when it is enabled may run create missing indexes.
     */
    private static final String ID_CreateIndexAction = "com.ibm.etools.remote.search.createIndexAction"; //$NON-NLS-1$

    public void run() {

        // Continues only when the inherited selection refresh returns true; element 0 of _folders
        // is treated as the primary container.
        if (this.updateFoldersFromSelection()) {
            ContainerObject primaryContainer = (ContainerObject) _folders.get(0);
            ISearchSubSystem searchSubSystem = primaryContainer.getSearchSubSystem();
            ISubSystem subsystem = null;
            if (searchSubSystem instanceof MVSLuceneSearchSubSystem) {
                subsystem = (ISubSystem) ((MVSLuceneSearchSubSystem) searchSubSystem).getMVSFileSubsystem();
            } else {
                subsystem = (ISubSystem) searchSubSystem.getFileSubSystem();
            }

            LuceneSearchDialog dlg = new LuceneSearchDialog(getShell(), subsystem);
            if (dlg.open() == Window.OK) {
                IViewPart view = showView("com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
                if (view == null) {
                    showView("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
                }

                String filter = dlg.getCmdStr();
                String[] indexDirectories = dlg.getIndexDirectories();
                String currentIndexDirectory = null;
                ContainerObject[] secondaryFolders = this.getSecondaryContainers(primaryContainer);
                String[] additionalIndexDirectories = new String[secondaryFolders.length];
                // Starting at the epoch makes any dated index newer. Because Date.after is strict,
                // of two directories with equal dates the one earlier in indexDirectories is kept.
                Date currentIndexDate = new Date(0L);
                ISearchSubSystem ss = primaryContainer.getSearchSubSystem();

                boolean shouldCreateIndex = false;

                IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
                IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
                // Scans a copy of the enabled activity ids for ID_CreateIndexAction; if it is
                // absent, shouldCreateIndex stays false and no index is created.
                HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
                Iterator<?> iter = enabledActivityIds.iterator();
                if (iter != null) {
                    while (iter.hasNext()) {
                        Object obj = iter.next();
                        if ((obj != null) && (obj instanceof String)) {
                            if (ID_CreateIndexAction.equals((String) obj)) {
                                shouldCreateIndex = true;
                                break;
                            }
                        }
                    }
                }

                // Example: directory A holds an index dated t1 and B one dated t2, later than t1,
                // so B becomes currentIndexDirectory.
                for (int i = 0; i < indexDirectories.length; i++) {
                    if (ss.hasIndex(primaryContainer.getPath(), dlg.getScopeType(), indexDirectories[i])) {
                        Date indexDate = ss.getIndexCreationDate(primaryContainer.getPath(), dlg.getScopeType(), indexDirectories[i]);
                        if ((indexDate != null) && (indexDate.after(currentIndexDate))) {
                            currentIndexDate = indexDate;
                            currentIndexDirectory = indexDirectories[i];
                        }
                    }
                }
                // Each container needing an index is mapped to where its new directory goes: -1
                // for the primary, otherwise its position in additionalIndexDirectories.
                HashMap<ContainerObject, Integer> containersToIndex = new HashMap<ContainerObject, Integer>();

                if (shouldCreateIndex && (null == currentIndexDirectory)) {
                    //Do indexing for primary.
                    containersToIndex.put(primaryContainer, -1);
                }
                for (int i = 0; i < secondaryFolders.length; i++) {
                    ContainerObject con = secondaryFolders[i];
                    //find the newest index of this secondary container
                    currentIndexDate = new Date(0L);
                    for (int j = 0; j < indexDirectories.length; j++) {
                        if (ss.hasIndex(con.getPath(), dlg.getScopeType(), indexDirectories[j])) {
                            Date indexDate = ss.getIndexCreationDate(con.getPath(), dlg.getScopeType(), indexDirectories[j]);
                            if ((indexDate != null) && (indexDate.after(currentIndexDate))) {
                                currentIndexDate = indexDate;
                                additionalIndexDirectories[i] = indexDirectories[j];
                            }
                        }
                    }
                    // A null slot means none of the chosen directories holds an index for this
                    // secondary.
                    if (shouldCreateIndex && (null == additionalIndexDirectories[i])) {//create index 
                        containersToIndex.put(con, i);
                    }
                }

                Job indexJob = null;
                CreateMultipleIndexJob job = null;
                if (containersToIndex.size() > 0) {
                    // With exactly one container, doIndex schedules its job itself and that job
                    // becomes indexJob. With more, the children are left unscheduled and attached
                    // to the shared parent.
                    boolean oneIndex = ((containersToIndex.keySet().size()) == 1);
                    if (!oneIndex) {
                        job = new CreateMultipleIndexJob(NLS.bind(com.ibm.etools.remote.search.Messages.Indexing_1, _selection.getFirstElement()));
                    }
                    // HashMap order is unspecified, so the per-container index dialogs appear in
                    // no fixed order.
                    for (Iterator<ContainerObject> it = containersToIndex.keySet().iterator(); it.hasNext();) {
                        ContainerObject c = it.next();
                        int location = containersToIndex.get(c);
                        IndexPair pair = this.doIndex(c, dlg.getScopeType(), oneIndex);
                        // A null pair (cancelled dialog, empty directory, or a scope other than
                        // generic.index) leaves that container without a directory.
                        if (pair != null) {
                            if (location == -1) {
                                currentIndexDirectory = pair.directory;
                            } else {
                                additionalIndexDirectories[location] = pair.directory;
                            }
                            if (oneIndex) {
                                indexJob = pair.indexJob;
                            } else {
                                pair.indexJob.setMultipleIndexJob(job);
                            }
                        }
                    }
                    // The parent is scheduled after all children are attached and becomes the job
                    // handed to the search.
                    if (job != null) {
                        job.schedule();
                        indexJob = job;
                    }
                }
                // The search runs once the primary has a directory, even if some secondary entries
                // are still null.
                if (ss != null && currentIndexDirectory != null) {
                    // start the search job.
                    this.doSearch(primaryContainer, secondaryFolders, filter, dlg.getFilePatterns(), dlg.getScopeType(), currentIndexDirectory,
                            additionalIndexDirectories, indexJob);
                } else if (ss != null) {
                    // Reached when the primary has no index and none was created, either because
                    // the activity is disabled or because the user cancelled.
                    MessageDialog.openInformation(this.getShell(), Messages.SearchFolderAction_IndexNotFoundTitle,
                            Messages.SearchFolderAction_IndexNotCreatedMessage);
                }
            }
        }
    }

    /**
     * Asks the user where to index container and returns the directory with its CreateIndexJob, or
     * null. Only the generic.index scope with a file subsystem opens the dialog. The job is bound
     * to an IndexingRule on the container and is scheduled here only when schedule is true;
     * otherwise the caller attaches it to a parent job.
     */
    protected IndexPair doIndex(ContainerObject container, String scope, boolean schedule) {
        String text = MessageFormat.format(com.ibm.etools.remote.search.Messages.Indexing_1, container.getPath());
        // Without a container-specific filter, the *.* pattern is indexed.
        String filter = "*.*"; //$NON-NLS-1$
        if (_fileNameFilters.containsKey(container)) {
            filter = (String) _fileNameFilters.get(container);
        }
        ISearchSubSystem searchSubSystem = container.getSearchSubSystem();
        ISubSystem fileSubSystem = null;
        if (searchSubSystem instanceof MVSLuceneSearchSubSystem) {
            fileSubSystem = (ISubSystem) ((MVSLuceneSearchSubSystem) searchSubSystem).getMVSFileSubsystem();
        } else {
            fileSubSystem = (ISubSystem) searchSubSystem.getFileSubSystem();
        }

        if (scope == "generic.index" && fileSubSystem != null) { //$NON-NLS-1$
            CreateIndexDialog dlg = new CreateIndexDialog(RSEUIPlugin.getActiveWorkbenchShell(), fileSubSystem, container.getPath(), true);
            dlg.setCustomMessage(Messages.SearchFolderAction_IndexNotFoundMessage);
            if (dlg.open() == Window.OK) {
                String indexDirectory = dlg.getSelectedIndexDirectory();
                boolean compact = dlg.isCompactIndexing();
                if ((indexDirectory != null) && (indexDirectory.length() > 0)) {
                    CreateIndexJob ijob = new CreateIndexJob(text, container, filter, indexDirectory, compact);

                    ijob.setRule(new IndexingRule(container, null));
                    ijob.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
                    if (schedule) {
                        ijob.schedule();
                    }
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
     * For the generic.index scope, schedules one SearchIndicesJob over the primary and secondary
     * containers with their index directories; any other scope schedules nothing. The rule spans
     * all containers, and mJob, which may be null, is passed to the search job.
     */
    protected void doSearch(ContainerObject container, ContainerObject[] secondaryFolders, String filter, String[] filePatterns, String scope,
            String primaryIndexDirectory, String[] additionalIndexDirectories, Job mJob) {
        String stext = MessageFormat.format(com.ibm.etools.remote.search.Messages.Searching_2, container.getPath(), filter);
        if (scope == "generic.index") { //$NON-NLS-1$
            SearchIndicesJob job = new SearchIndicesJob(stext, container, secondaryFolders, filter, filePatterns, primaryIndexDirectory,
                    additionalIndexDirectories);
            job.setRule(new IndexingRule(container, secondaryFolders));
            job.setIndexJob(mJob);
            job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
            job.schedule();
        }
    }

    /**
     * Copies every element of _folders after the first into an array, keeping their order; with
     * one folder or none the array is empty.
     */
    protected IRemoteFile[] getSecondaryFolders(IRemoteFile primaryFolder) {
        List<IRemoteFile> secondary = new ArrayList<IRemoteFile>();

        for (int i = 1; i < _folders.size(); i++) {
            IRemoteFile folder = (IRemoteFile) _folders.get(i);
            secondary.add(folder);
        }
        IRemoteFile[] results = new IRemoteFile[secondary.size()];
        for (int r = 0; r < secondary.size(); r++) {
            results[r] = secondary.get(r);
        }

        return results;
    }
}
