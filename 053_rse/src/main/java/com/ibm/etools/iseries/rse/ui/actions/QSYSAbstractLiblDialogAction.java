package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

/**
 * Base of the library list actions (add, add to, move entry): they run on one selected library of
 * a library list filter, or on the library list filter itself (selectedFromFilter), and change the
 * list of the connection (conn400) through the command subsystem.
 */
public abstract class QSYSAbstractLiblDialogAction extends SystemBaseDialogAction
{
	protected IHost connection;
	protected IBMiConnection conn400;
	protected ISystemFilterReference parentFilter;
	protected boolean selectedFromFilter;

	public QSYSAbstractLiblDialogAction(String label, String tooltip, ImageDescriptor image, Shell parent)
	{
		super(label, tooltip, image, parent);
		allowOnMultipleSelection(false);
	}

	public void setConnection(IHost host)
	{
		connection = host;
		conn400 = host == null ? null : IBMiConnection.getConnection(host);
	}

	public void setAS400Connection(IBMiConnection ibmiConnection)
	{
		conn400 = ibmiConnection;
		connection = ibmiConnection == null ? null : ibmiConnection.getHost();
	}

	/** The library list filter the selected libraries were listed by. */
	public void setParentFilter(ISystemFilterReference filter)
	{
		parentFilter = filter;
	}

	public ISystemFilterReference getSelectedFilter()
	{
		return parentFilter;
	}

	public boolean updateSelection(IStructuredSelection selection)
	{
		Object first = selection.getFirstElement();
		selectedFromFilter = first instanceof ISystemFilterReference;
		if (selectedFromFilter)
		{
			parentFilter = (ISystemFilterReference) first;
			setConnection(parentFilter.getSubSystem().getHost());
			return true;
		}
		if (first instanceof IQSYSLibrary && first instanceof IRemoteObjectContextProvider)
		{
			setConnection(((IRemoteObjectContextProvider) first).getRemoteObjectContext().getObjectSubsystem().getHost());
			return checkObjectType(first);
		}
		return false;
	}

	/** The name of the selected library; null when the filter itself is selected. */
	protected String getSelectedLibrary()
	{
		Object first = getFirstSelection();
		return first instanceof IQSYSLibrary ? ((IQSYSLibrary) first).getName() : null;
	}

	/** The Remote Systems tree the action runs in, refreshed after the list changes; null elsewhere. */
	protected ISystemTree getCurrentTreeView()
	{
		return getViewer() instanceof ISystemTree ? (ISystemTree) getViewer() : null;
	}

	/** Whether the action applies to the selected library (subclasses narrow it). */
	public boolean checkObjectType(Object selectedObject)
	{
		return true;
	}

	protected ISystemRemoteElementAdapter getRemoteAdapter(Object element)
	{
		return SystemAdapterHelpers.getRemoteAdapter(element);
	}

	/** The names of the user part of the library list (*USRLIBL); null when it can't be read (shown). */
	protected String[] getUserLibraryList()
	{
		try
		{
			if (!conn400.isConnected())
				conn400.connect();
			IQSYSLibrary[] libs = conn400.getLibraryList("*USRLIBL", new NullProgressMonitor(), true); //$NON-NLS-1$
			String[] names = new String[libs.length];
			for (int i = 0; i < libs.length; i++)
				names[i] = libs[i].getName();
			return names;
		}
		catch (SystemMessageException e)
		{
			SystemMessageDialog.displayErrorMessage(getShell(), e.getSystemMessage());
		}
		catch (Exception e)
		{
			SystemBasePlugin.logError("Cannot read the library list", e); //$NON-NLS-1$
		}
		return null;
	}

	/** Runs the library list commands (stopping at the first failing one); shows a failure's message. */
	protected int runLiblCommands(String[] cmds, String library)
	{
		try
		{
			QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
			cmdHandler.setCommandSubSystem(conn400.getCommandSubSystem());
			int retCode = cmdHandler.reorderLibraryList(cmds, library, getCurrentTreeView(), parentFilter);
			if (retCode > 0)
				cmdHandler.getReturnMsg().displaySystemMessage(getShell());
			return retCode;
		}
		catch (Exception e)
		{
			SystemBasePlugin.logError("Error running " + cmds[0], e); //$NON-NLS-1$
			return -1;
		}
	}

	protected Dialog createDialog(Shell shell)
	{
		return null;
	}

	protected Object getDialogValue(Dialog dlg)
	{
		return null;
	}
}
