// Written for the flow debugger (no part holds it): the base of its step actions on the debug view's selection.
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.IVFDStep;
import com.ibm.etools.vfd.plugin.VFDUtils;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class StepActionDelegate implements IWorkbenchWindowActionDelegate, IViewActionDelegate {
	private IVFDStep step;

	/** Whether the selected step element can take this step now. */
	protected abstract boolean checkCapability(IVFDStep step);

	/** Takes the step. */
	protected abstract void stepAction(IVFDStep step) throws DebugException;

	public void run(IAction action) {
		if (step != null && checkCapability(step)) {
			try {
				stepAction(step);
			} catch (DebugException e) {
				VFDUtils.logError(0, e.getMessage(), e);
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		step = null;
		Object o = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		if (o instanceof IVFDStep)
			step = (IVFDStep) o;
		else if (o instanceof IAdaptable)
			step = (IVFDStep) ((IAdaptable) o).getAdapter(IVFDStep.class);
		action.setEnabled(step != null && checkCapability(step));
	}

	public void init(IWorkbenchWindow window) {
	}

	public void init(IViewPart view) {
	}

	public void dispose() {
	}
}
