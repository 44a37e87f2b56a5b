/*
 * Sets or clears the archived flag on each activity in the explorer's current selection, as one
 * workspace-modifying operation run under a progress dialog. The two factory methods build the
 * archive and restore variants. They differ only in the flag value written and in the menu text,
 * task name and error dialog title. run gathers the activities from the selection, whether they
 * are selected directly or wrapped in an archived element. It then hands a
 * WorkspaceModifyOperation to an ErrorTolerantProgressService that carries the variant's error
 * title.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.ArchivedModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ArchiveAction extends Action {

	// private fields
	private final PerformanceExplorerView view;
	/**
	 * True for the archive variant and false for restore; this value is written unchanged to each
	 * activity.
	 */
	private final boolean shouldArchive;
	private String taskName;
	private String errorDialogTitle;

	// constructors
	private ArchiveAction(PerformanceExplorerView view, boolean shouldArchive)
	{
		this.view = view;
		this.shouldArchive = shouldArchive;
	}

	public static ArchiveAction forArchive(PerformanceExplorerView view)
	{
		ArchiveAction action = new ArchiveAction(view, true);
		action.setText(Messages.NL_PerformanceExplorerView_archive_1);
		action.taskName = Messages.NL_ArchiveAction_archiveTask;
		action.errorDialogTitle = Messages.NL_ArchiveAction_archiveError;
		return action;
	}

	public static ArchiveAction forRestore(PerformanceExplorerView view)
	{
		ArchiveAction action = new ArchiveAction(view, false);
		action.setText(Messages.NL_PerformanceExplorerView_archive_0);
		action.taskName = Messages.NL_ArchiveAction_restoreTask;
		action.errorDialogTitle = Messages.NL_ArchiveAction_restoreError;
		return action;
	}

	@Override
	public void run()
	{
		Object[] elements = view.getSelectedElements();
		final List<Activity> activities = new ArrayList<Activity>(elements.length);
		// Keeps plain activities, and archived wrappers whose isActivityWrapped is true; every
		// other selected object is dropped. For example, selecting one activity, one wrapped
		// activity and one session gives a list of two.
		for (Object o : elements)
		{
			if (o instanceof Activity)
				activities.add((Activity)o);
			else if (o instanceof ArchivedModelElement)
			{
				ArchivedModelElement element = (ArchivedModelElement) o;
				if (element.isActivityWrapped())
				{
					activities.add((Activity)element.getModelElement());
				}
			}
		}

		IRunnableWithProgress runnable = new WorkspaceModifyOperation(){

			public void execute(IProgressMonitor monitor)
					throws InvocationTargetException {
				// The total work equals the activity count and each activity adds one unit, so
				// three activities report 3 of 3 when nothing is cancelled.
				monitor.beginTask(taskName, activities.size());
				try
				{
					for (Activity activity : activities)
					{
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						// Cancellation is checked before each activity, so activities already
						// processed keep their new state and the rest stay unchanged.
						if (monitor.isCanceled())	break;

						activity.setArchived(shouldArchive);

						monitor.worked(1);
					}
				}
				finally
				{
					// done() sits in finally so the monitor is closed even if setArchived throws.
					monitor.done();
				}

			}
		};

		ErrorTolerantProgressService service = new ErrorTolerantProgressService(view.getSite().getShell());
		service.setErrorDialogTitle(errorDialogTitle);

		service.run(runnable);
	}
}
