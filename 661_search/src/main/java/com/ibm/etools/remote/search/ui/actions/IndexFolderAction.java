/*
 * Lets the user build search indexes for the selected remote folders. runAction uses the first
 * folder's search subsystem to open a CreateIndexDialog and reads the chosen index directory and
 * compact setting. It then makes one CreateIndexJob per folder, using that folder's file name
 * filter or "*". When there are more folders than MAX_CONTAINERS, the jobs are grouped under one
 * CreateMultipleIndexJob; otherwise each job runs on its own. An empty folder list shows an error
 * message instead.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.progress.IProgressConstants;

public class IndexFolderAction extends UniversalFolderAction {

	/**
	 * The dialog, and the file subsystem that opens it, come only from the first folder, so every
	 * folder is indexed into the same directory with the same compact setting.
	 */
	protected void runAction() {
		if (_folders != null && _folders.size() > 0) {
			ContainerObject firstObject = (ContainerObject) _folders.get(0);
			ISearchSubSystem searchSubSystem = firstObject
					.getSearchSubSystem();
			ISubSystem fileSubSystem = (ISubSystem) searchSubSystem.getFileSubSystem();
			if (fileSubSystem != null) {
				String[] selection = _selectionNames
						.toArray(new String[_selectionNames
								.size()]);
				CreateIndexDialog dlg = new CreateIndexDialog(shell,
						fileSubSystem, selection, null, true,
						_filterSelected, false);
				if (dlg.open() == Window.OK) {
					String indexDirectory = dlg
							.getSelectedIndexDirectory();
					boolean compactIndex = dlg.isCompactIndexing();
					// A cancelled dialog, or an empty directory, schedules nothing and opens no
					// view.
					if (indexDirectory != null
							&& indexDirectory.length() > 0) {
						CreateMultipleIndexJob mainjob = null;
						// With more folders than MAX_CONTAINERS, a parent job is created; it is
						// scheduled only after all child jobs have been added to it.
						if (_folders.size() > MAX_CONTAINERS
								)
							mainjob = new CreateMultipleIndexJob(
									NLS.bind(Messages.Indexing_1,
											_selection.getFirstElement()));
						for (Iterator iterator = _folders.iterator(); iterator
								.hasNext();) {
							ContainerObject containerObject = (ContainerObject) iterator
									.next();
							String text = MessageFormat.format(
									Messages.Indexing_1,
									containerObject.getPath());
							// Folders with no entry in _fileNameFilters are indexed with every
							// file matched.
							String filter = "*"; //$NON-NLS-1$
							if (_fileNameFilters
									.containsKey(containerObject)) {
								filter = (String) _fileNameFilters
										.get(containerObject);
							}
							CreateIndexJob job = new CreateIndexJob(
									text, containerObject, filter,
									indexDirectory, compactIndex);
							// KEEP_PROPERTY keeps a finished job listed in the progress view, so
							// its result can still be seen.
							job.setProperty(
									IProgressConstants.KEEP_PROPERTY,
									Boolean.TRUE);
							// In grouped mode the child is not scheduled here; the parent listens
							// to its state changes and owns its run.
							if (mainjob == null)
								job.schedule();
							else {
								job.addJobChangeListener(mainjob);
								mainjob.addJob(job);
							}
						}
						if (mainjob != null)
							mainjob.schedule();
						// The JobView is tried first; the standard Progress view is opened only
						// when showView returns null.
						IViewPart view = showView(
								"com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
						if (view == null)
							showView(
									"org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
					}
				}

			}
		} else {
			SystemMessage message = new SystemMessage("TPF", "RIS", "9999", //$NON-NLS-2$
					'E', Messages.Index_Failed_Filter, ""); //$NON-NLS-1$
			SystemMessageDialog dialog = new SystemMessageDialog(Display
					.getDefault().getActiveShell(), message);
			dialog.open();
		}
	}

	public boolean updateSelection(IStructuredSelection selection) {
		return super.updateSelection(selection);
	}

}
