package com.ibm.etools.iseries.rse.ui.actions.popupmenu;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Base of the pop-up menu actions contributed to remote objects: keeps the selection and the part's shell,
 * enables the action when getEnabled accepts every selected object, and runs run().
 */
public abstract class SystemAbstractPopupMenuAction implements IObjectActionDelegate
{
	protected IStructuredSelection sel;
	protected Shell shell;

	public void setActivePart(IAction action, IWorkbenchPart part)
	{
		shell = part == null ? null : part.getSite().getShell();
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		sel = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null;
		action.setEnabled(sel != null && getEnabled(sel.toArray()));
	}

	public void run(IAction action)
	{
		run();
	}

	public abstract void run();

	/** Whether the action applies to all these selected objects. */
	public boolean getEnabled(Object[] currentlySelected)
	{
		return true;
	}

	public Shell getShell()
	{
		return shell;
	}

	/** The subsystem the first selected object was listed through, or null. */
	public ISubSystem getSubSystem()
	{
		Object first = sel == null ? null : sel.getFirstElement();
		if (first instanceof IRemoteFile)
			return (ISubSystem) ((IRemoteFile) first).getParentRemoteFileSubSystem();
		ISystemRemoteElementAdapter adapter = first == null ? null : SystemAdapterHelpers.getRemoteAdapter(first);
		return adapter == null ? null : adapter.getSubSystem(first);
	}
}
