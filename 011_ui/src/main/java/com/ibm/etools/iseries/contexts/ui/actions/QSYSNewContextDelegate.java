/*
 * Connects an Eclipse action contribution to a wizard action for a new remote context. Each
 * selection change stores the selection and hands it to the wizard action, which is created on the
 * first change. run forwards to that wizard action, so it relies on selectionChanged having been
 * called first.
 */
package com.ibm.etools.iseries.contexts.ui.actions;

import com.ibm.etools.iseries.contexts.IBMiUIResources;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IActionDelegate;

public class QSYSNewContextDelegate implements IActionDelegate 
{
	private ISelection _selection;
	private QSYSNewContextWizardAction _action;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		_action.run();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		_selection = sel;
		
		if (_action == null)
		{
			// Built only once, with the workbench shell that is active at the first selection
			// change; later changes reuse it.
			_action = new QSYSNewContextWizardAction(IBMiUIResources.New_Remote_Context, null, RSEUIPlugin.getActiveWorkbenchShell());
		}
		// Passed on every change, not just the first, so the wizard sees the latest selection.
		_action.setSelection(_selection);
		
	}

	

}
