/*
 * Opens the Team history view for the first element of the most recent structured selection. run
 * first enters the default display's thread with syncExec, then queues the history request with
 * asyncExec. selectionChanged supplies the selection that run later reads.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.internal.ui.TeamUIPlugin;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This is the main class for the "Show history" programming support function.
 *
 */
public class SCLMShowHistoryAction extends SCLMUIAction {
public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) " + "Copyright IBM Corp. 2009 All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	+ "GSA ADP Schedule Contract with IBM Corp.";
	
	/* The current selection */
	private IStructuredSelection selection;

	public SCLMShowHistoryAction()  {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction#run()
	 */
	public void run(IAction action)  {
		
		Runnable runnable = new Runnable() {
			public void run(){
				// The first selected element must be an IResource, or the cast fails.
				final IResource resource = (IResource) selection.getFirstElement();

				Runnable r = new Runnable(){
					public void run(){
						TeamUI.showHistoryFor(TeamUIPlugin.getActivePage(), resource, null);
					}
				};
				// Display.getCurrent returns null when the thread has no display, so the default
				// display is used instead.
				Display display = Display.getCurrent();
				if (display == null)
					display = Display.getDefault();
				display.asyncExec(r);		
			}
		};
		
		Display.getDefault().syncExec(runnable);
	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart){		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(IAction action, ISelection sel){
		// A selection that is not structured is ignored, so the last structured selection stays in
		// use.
		if (sel instanceof IStructuredSelection)
			this.selection = (IStructuredSelection) sel;
		
	}
}
