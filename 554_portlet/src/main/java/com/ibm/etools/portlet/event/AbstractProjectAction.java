package com.ibm.etools.portlet.event;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the project context-menu actions (written for the build): the action is enabled by the
 * subclass's getEnableStateForSelection for a one-element structured selection, and an event run
 * goes to run(IAction).
 */
public abstract class AbstractProjectAction implements IObjectActionDelegate, IActionDelegate2 {

	protected IWorkbenchPart targetPart;

	public void setActivePart(IAction action, IWorkbenchPart part) {
		targetPart = part;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean enabled = false;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			enabled = getEnableStateForSelection((IStructuredSelection) selection);
		}
		action.setEnabled(enabled);
	}

	/** Whether the action applies to the (one-element) selection. */
	protected abstract boolean getEnableStateForSelection(IStructuredSelection selection);

	public void init(IAction action) {
	}

	public void dispose() {
		targetPart = null;
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}
}
