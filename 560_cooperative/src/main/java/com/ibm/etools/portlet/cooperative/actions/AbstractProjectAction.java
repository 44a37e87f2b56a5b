package com.ibm.etools.portlet.cooperative.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the cooperative actions of the project explorer's context menu: the action is enabled
 * when the selection holds one element that the subclass's getEnableStateForSelection accepts;
 * running it from an event runs run(IAction).
 */
public abstract class AbstractProjectAction implements IObjectActionDelegate, IActionDelegate2 {

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean enabled = false;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1)
			enabled = getEnableStateForSelection((IStructuredSelection) selection);
		action.setEnabled(enabled);
	}

	/** Whether the action applies to the (one-element) selection. */
	protected abstract boolean getEnableStateForSelection(IStructuredSelection selection);

	public void init(IAction action) {
	}

	public void dispose() {
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}
}
