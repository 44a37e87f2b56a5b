/*
 * Connects a workbench action contribution to the Unix new-context wizard action. Each selection
 * change is forwarded to one lazily built wizard action, and running the contribution runs that
 * action.
 */
package com.ibm.etools.iseries.contexts.ui.actions;

import com.ibm.etools.unix.internal.ui.UnixUIResources;
import com.ibm.etools.unix.internal.ui.actions.UnixNewContextWizardAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate that uses the Unix new context wizard action for IFS contexts.
 */
public class IFSNewContextDelegate implements IActionDelegate 
{
	private ISelection _selection;
	private UnixNewContextWizardAction _action;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// This relies on selectionChanged having run first, because the wizard action is only
		// created there.
		_action.run();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		_selection = sel;
		
		if (_action == null)
		{
			// The action is built once, with the workbench shell active at that moment, and reused
			// for all later selections.
			_action = new UnixNewContextWizardAction(UnixUIResources.New_Remote_Context, null, RSEUIPlugin.getActiveWorkbenchShell(), true, false);
		}
		_action.setSelection(_selection);
		
	}

	

}
