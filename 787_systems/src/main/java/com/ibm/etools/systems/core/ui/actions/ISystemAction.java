package com.ibm.etools.systems.core.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/**
 * An action of the remote systems views: it knows the shell its dialogs open on, the viewer it was
 * invoked from and the selection it acts on.
 */
public interface ISystemAction extends IAction, ISelectionChangedListener
{
	/** Sets the shell, the viewer and the selection in one call. */
	public void setInputs(Shell shell, Viewer viewer, ISelection selection);

	public void setShell(Shell shell);

	public Shell getShell();

	public void setViewer(Viewer viewer);

	public Viewer getViewer();

	/** Sets the selection and re-computes whether the action is enabled for it. */
	public void setSelection(ISelection selection);

	/** The group of the context menu the action goes in. */
	public String getContextMenuGroup();

	/** Sets the help context id of the action. */
	public void setHelp(String id);

	public String getHelpContextId();
}
