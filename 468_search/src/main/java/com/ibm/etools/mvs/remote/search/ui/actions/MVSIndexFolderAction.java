/*
 * Indexes the selected containers. It takes the file subsystem from the first container's search
 * subsystem and asks the user in a CreateIndexDialog for an index directory and the compact
 * option. It then builds one CreateIndexJob per container. Above MAX_CONTAINERS the jobs are
 * grouped under one CreateMultipleIndexJob; otherwise each job is scheduled on its own. A job view
 * is then opened, or the progress view if that view cannot be shown.
 */
package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.mvs.remote.search.subsystem.MVSLuceneSearchSubSystem;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;
import com.ibm.etools.remote.search.ui.actions.CreateMultipleIndexJob;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.progress.IProgressConstants;

public class MVSIndexFolderAction extends MVSFolderAction {

    @Override
    protected void runAction() {
        // The first container chooses the file subsystem for every selected container. The MVS
        // Lucene subsystem supplies its own MVS file subsystem, and any other search subsystem
        // falls back to the generic one.
        ContainerObject firstObject = (ContainerObject) _folders.get(0);
        ISearchSubSystem searchSubSystem = firstObject.getSearchSubSystem();
        ISubSystem fileSubSystem = null;
        if (searchSubSystem instanceof MVSLuceneSearchSubSystem) {
            fileSubSystem = (ISubSystem) ((MVSLuceneSearchSubSystem) searchSubSystem).getMVSFileSubsystem();
        } else {
            fileSubSystem = (ISubSystem) searchSubSystem.getFileSubSystem();
        }
        String[] selections = (String[]) _selectionNames.toArray(new String[_selectionNames.size()]);
        // Without a file subsystem no dialog opens and nothing is indexed.
        if (fileSubSystem != null) {
            CreateIndexDialog dlg = new CreateIndexDialog(shell, fileSubSystem, selections, null, true, _filterSelected, true);
            if (dlg.open() == Window.OK) {
                String indexDirectory = dlg.getSelectedIndexDirectory();
                boolean compactIndex = dlg.isCompactIndexing();
                // A cancelled dialog or an empty directory ends the action without scheduling any
                // job.
                if ((indexDirectory != null) && (indexDirectory.length() > 0)) {

                    CreateMultipleIndexJob mainjob = null;
                    // Above MAX_CONTAINERS, jobs become children of one parent job; at or below
                    // it, mainjob stays null and each job is scheduled directly.
                    if (_folders.size() > MAX_CONTAINERS) {
                        mainjob = new CreateMultipleIndexJob(NLS.bind(com.ibm.etools.remote.search.Messages.Indexing_1, _selection.getFirstElement()));
                    }

                    for (Iterator<ContainerObject> iter = _folders.iterator(); iter.hasNext();) {
                        ContainerObject obj = iter.next();

                        String text = MessageFormat.format(com.ibm.etools.remote.search.Messages.Indexing_1, obj.getPath());
                        String filter = "*"; //$NON-NLS-1$
                        // A container without an entry in _fileNameFilters is indexed with the
                        // match-all pattern.
                        if (_fileNameFilters.containsKey(obj)) {
                            filter = (String) _fileNameFilters.get(obj);
                        }
                        CreateIndexJob job = new CreateIndexJob(text, obj, filter, indexDirectory, compactIndex);
                        // KEEP_PROPERTY keeps the finished job listed in the progress view.
                        job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);

                        if (mainjob == null) {
                            job.schedule();
                        } else {
                            mainjob.addJob(job);
                        }
                    }
                    // The parent is scheduled only after every child has been added.
                    if (mainjob != null) {
                        mainjob.schedule();
                    }

                    // JobView
                    IViewPart view = showView("com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
                    // A null result from the job view falls back to the standard progress view.
                    if (view == null) {
                        showView("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
                    }
                }
            }
        }
    }

    @Override
    public boolean updateSelection(IStructuredSelection selection) {
        return super.updateSelection(selection);
    }
}
