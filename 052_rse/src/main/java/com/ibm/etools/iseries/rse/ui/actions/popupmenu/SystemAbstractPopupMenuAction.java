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

	/** The remote adapter of the object, or null. */
	public ISystemRemoteElementAdapter getRemoteAdapter(Object o)
	{
		return o == null ? null : SystemAdapterHelpers.getRemoteAdapter(o);
	}

	/** The connection of the first selected object's subsystem, or null. */
	public org.eclipse.rse.core.model.IHost getSystemConnection()
	{
		ISubSystem ss = getSubSystem();
		return ss == null ? null : ss.getHost();
	}

	/** Runs the host command on the selection's connection: its messages, or null without a connection or when it fails. */
	public Object[] runCommand(String cmd)
	{
		org.eclipse.rse.core.model.IHost host = getSystemConnection();
		com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection conn = host == null ? null : com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection.getConnection(host);
		if (conn == null)
			return null;
		try
		{
			return conn.runCommand(cmd);
		}
		catch (Exception e)
		{
			com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin.logError("runCommand " + cmd, e); //$NON-NLS-1$
			return null;
		}
	}

	/** The object's remote type as its adapter gives it; "" without an adapter or type. */
	public String getRemoteObjectType(Object o, ISystemRemoteElementAdapter adapter)
	{
		String type = adapter == null ? null : adapter.getRemoteType(o);
		return type == null ? "" : type; //$NON-NLS-1$
	}
}
