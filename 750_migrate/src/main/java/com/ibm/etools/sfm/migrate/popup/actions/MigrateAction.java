/*
 * Workbench popup action that migrates the selected projects. selectionChanged records the
 * IProject elements of the selection and enables the action unless the first of them is already at
 * the current version. run migrates each recorded project inside a workspace-modifying operation
 * shown in a progress dialog. It then displays every collected message, including a failure
 * message, in a list dialog.
 */
package com.ibm.etools.sfm.migrate.popup.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.migrate.SFMMigratorPlugin;
import com.ibm.etools.sfm.migrate.SFMVersion;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class MigrateAction implements IObjectActionDelegate {

	/**
	 * Set by selectionChanged; while null, run does nothing.
	 */
	private IProject[] projects = null;

	public MigrateAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (projects != null) {
			Shell shell = Display.getCurrent().getActiveShell();

			// Filled from the operation's worker thread and read on the UI thread afterwards;
			// Vector's synchronized methods cover that access.
			final Vector messages = new Vector();

			IRunnableWithProgress op = new WorkspaceModifyOperation() {

				protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException, InterruptedException {
						for (int i = 0; i < projects.length; i++) {
							SFMMigratorPlugin.getDefault().migrateProject(projects[i], monitor);
							// Messages are appended after each project, so the final list follows
							// selection order.
							messages.addAll(Arrays.asList(SFMMigratorPlugin.getDefault().getMigrationMessages()));
						}
				}
			};

			ProgressMonitorDialog dlg = new ProgressMonitorDialog(shell);

			try {
				// fork=true runs the operation off the UI thread; cancelable=false offers no
				// cancel button.
				dlg.run(true, false, op);
			} catch (Exception e) {
				// A failure message is added to the list so the completion dialog still opens and
				// shows it.
				messages.add(e.getMessage());
				Ras.writeMsg(4, e.getMessage(), e);
			}

			MessageDialog dialog =
				new ListMessageDialogWithHelp(
					shell,
					MsgsPlugin.getString("SFM_MIGRATE_COMPLETE_TITLE"),
					null,
					MsgsPlugin.getString("SFM_MIGRATE_COMPLETE_MESSAGE"),
					MessageDialog.NONE,
					new String[] { IDialogConstants.OK_LABEL },
					0,
					(String[]) messages.toArray(new String[0]));
			dialog.open();

		}

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		Collection projs = new ArrayList();
		// Non-project elements in the selection are skipped.
		for (Iterator i = ((StructuredSelection) selection).iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof IProject) {
				projs.add(o);
			}
		}
		projects = (IProject[]) projs.toArray(new IProject[0]);
		// Only the first project is checked: selecting a project already at 8.0.0 first and an
		// older one second leaves the action disabled.
		boolean enable = projects.length > 0 && !SFMVersion.isCurrentVersion(projects[0]);
		// The action may be null, in which case only the project list is updated.
		if (action != null) {
			action.setEnabled(enable);
		}
	}

	
	public static final String copyright= "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
