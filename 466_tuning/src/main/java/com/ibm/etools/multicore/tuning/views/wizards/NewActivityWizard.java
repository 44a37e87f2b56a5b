/*
 * Wizard that creates a new activity in a session. Its one page picks a tool and a name, and that
 * page supplies the tool's own wizard pages as the next pages. performFinish runs a workspace
 * operation that first creates the activity in the session and then, if a nested tool wizard was
 * built, lets it configure the new activity.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolWizard;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewActivityWizard extends Wizard {
	private NewActivityWizardTypePage activityTypePage;
	private Session session;

	public NewActivityWizard(Session session) {
		setWindowTitle(Messages.NL_NewActivityWizard_windowTitle);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/new_activity_wizban.png")); //$NON-NLS-1$
		// Required because performFinish runs its work through the container with a progress
		// monitor.
		setNeedsProgressMonitor(true);
		// Next and Back are shown even though only one page is added, so the type page can lead
		// into the tool's nested pages.
		setForcePreviousAndNextButtons(true);
		this.session = session;
	}

	@Override
	public void addPages() {
		activityTypePage = new NewActivityWizardTypePage(session);
		addPage(activityTypePage);
	}

	@Override
	public boolean canFinish() {
		// This wizard never enables Finish on its own.
		return false;
	}

	@Override
	public boolean performFinish() {
		// Captured before the operation starts, because with fork set to true the operation runs
		// outside the UI thread, where the text widget cannot be read.
		final String name = activityTypePage.getActivityName();
		final IToolExtension tool = activityTypePage.getToolExtension();

		// WorkspaceModifyOperation batches workspace changes and uses the session's resource as
		// its scheduling rule.
		IRunnableWithProgress operation = new WorkspaceModifyOperation(session.getResource()) {
			@Override
			public void execute(IProgressMonitor monitor) {
				// plan 100 units of work in the monitor
				monitor.setTaskName(Messages.NL_NewActivityWizard_taskName + tool.getName());
				// 40 of the 100 units go to creating the activity and 40 to configuring it; done()
				// completes whatever remains.
				monitor.beginTask(Messages.NL_NewActivityWizard_taskName, 100);
				try {
					Activity activity = session.createActivity(name, tool.getId(), new SubProgressMonitor(monitor, 40));
					IToolWizard nestedWizard = activityTypePage.getNestedActivityWizard();
					if(nestedWizard != null) {
						nestedWizard.configureActivity(activity, new SubProgressMonitor(monitor, 40));
					}
				} catch (CoreException e) {
					Activator.logError(e.getMessage(), e);
					ErrorDialog.openError(getShell(), Messages.NL_NewActivityWizard_errorTitle,
							Messages.NL_NewActivityWizard_errorMessage, e.getStatus());
				} finally {
					monitor.done();
				}

			}
		};

		IRunnableContext container = getContainer();
		// do actual work
		try {
			// Forked and not cancelable.
			container.run(true, false, operation);
		} catch (InvocationTargetException e) {
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}

		// Always true, so the dialog closes even when the operation failed; failures are only
		// logged.
		return true;
	}
}
