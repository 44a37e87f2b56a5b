/*
 * Opens the Get Started wizard in a modal dialog over the active workbench window. run() restores
 * and activates that window's shell, creates and initialises a GetStartedWizard with a null
 * selection, then opens it.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class GetStartedWizardAction extends Action
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private IWorkbenchWindow window;

	public GetStartedWizardAction()
	{
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	public GetStartedWizardAction(IWorkbenchWindow window)
	{
		super("GetStartedWizardAction");
		// Created disabled, so menu or toolbar contributions show it greyed out until
		// setEnabled(true) is called.
		setEnabled(false);
		this.window = window;
	}

	public void run()
	{
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// With no active window there is no shell to parent the dialog, so the action does
		// nothing.
		if (window == null)
			return;
		Shell shell = window.getShell();
		shell.setMinimized(false);
		shell.forceActive();

		GetStartedWizard wizard = new GetStartedWizard();
		// init must come before opening, since it sets the window title and turns on the progress
		// monitor that performFinish needs.
		wizard.init(workbench, (IStructuredSelection) null);

		new WizardDialog(shell, wizard).open();
	}
}
