/*
 * Hosts a collection-options wizard supplied by the activity's tool extension inside this outer
 * wizard. addPages asks the tool for the nested wizard, points it at this dialog's container and
 * initializes it with the activity as the selection. It then adopts the nested wizard's pages as
 * this wizard's own. On finish, the nested wizard finishes first. Its configureActivity then runs
 * on a forked thread as a workspace operation scoped to the activity's resource.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolWizard;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This wizard contains the performance profiling collection options of
 * the activity's tool extension, provided by a nested wizard.
 */
public class CollectionOptionsWizard extends Wizard {

	private final Activity activity;
	private IToolWizard nestedWizard;

	public CollectionOptionsWizard(Activity activity) {
		this.setWindowTitle(Messages.NL_CollectionOptionsWizard_wizardTitle);
		this.setNeedsProgressMonitor(true);
		this.activity = activity;
	}

	@Override
	public void addPages() {
		IToolExtension tool = activity.getToolExtension();
		try {
			// If the tool cannot create the options wizard, the error is logged and shown in a
			// dialog, and no pages are added.
			nestedWizard = tool.createOptionsWizard();
			// The container is set before init and addPages, so the nested wizard already reports
			// this dialog as its container when its pages are built.
			nestedWizard.setContainer(getContainer());
			nestedWizard.init(PlatformUI.getWorkbench(),
					new StructuredSelection(activity));
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", e //$NON-NLS-1$
					.getMessage(), e);
			ErrorDialog.openError(getShell(),
					Messages.NL_CollectionOptionsWizard_errorTitle,
					Messages.NL_CollectionOptionsWizard_errorMessage, status);
			return;
		}

		// The outer wizard shows Back and Next buttons exactly when the nested wizard asks for
		// them.
		setForcePreviousAndNextButtons(nestedWizard.needsPreviousAndNextButtons());

		nestedWizard.addPages();
		for (IWizardPage page : nestedWizard.getPages()) {
			addPage(page);
		}
	}

	@Override
	public boolean performFinish() {
		nestedWizard.performFinish();

		IRunnableWithProgress runnable = new WorkspaceModifyOperation(activity.getResource()) {
			@Override
			public void execute(IProgressMonitor monitor) {
				nestedWizard.configureActivity(activity, monitor);
			}
		};

		IRunnableContext container = getContainer();
		try {
			// The operation runs forked and cannot be cancelled. Failures of the operation are
			// logged, and the wizard still closes.
			container.run(true, false, runnable);
		} catch (InvocationTargetException e) {
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}
		return true;
	}
	
}
