package com.ibm.etools.websphere.ems.workbench;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the CMM popup menu actions (object contributions): keeps the part the menu was opened in
 * and the selection it was opened on, for the subclasses' run to open their wizard over.
 */
public abstract class CmmPopupMenu implements IObjectActionDelegate {

	protected IWorkbenchPart part;
	protected ISelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
