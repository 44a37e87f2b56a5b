/*
 * Eclipse object action that opens the web interaction wizard for the current selection. The
 * workbench hands over the active part and the selection before run, and run uses both. It stops
 * early when either launcher helper check returns true; otherwise it shows the wizard in a
 * program-call wizard dialog on the part's shell.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.pgmcall.PgmCallWizardDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class WebIntPopupMenuActionDelegate implements IObjectActionDelegate
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005  All Rights Reserved.";

	private IWorkbenchPart part;
	private IStructuredSelection selection;

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
		part = targetPart;
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
		{
		// Nothing opens when webIntCanLaunch(true) returns true.
		if (WebIntLauncherHelper.webIntCanLaunch(true))
			{
			return;
			}
			
		System.out.println("Creating wizard");
		
		WebInterActionWiz wizard = new WebInterActionWiz();
		System.out.println("set bNew to false");
		wizard.init(WebIntPlugin.getDefault().getWorkbench(), selection);
		
		if (WebIntLauncherHelper.runMigrationTool(wizard))
			{
			return;
			}
		
		PgmCallWizardDialog dialog =
			new PgmCallWizardDialog(part.getSite().getShell(), wizard);
		dialog.open();	
		}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		// A selection that is not structured fails this cast with a ClassCastException.
		this.selection = (IStructuredSelection) selection;
	}
}
