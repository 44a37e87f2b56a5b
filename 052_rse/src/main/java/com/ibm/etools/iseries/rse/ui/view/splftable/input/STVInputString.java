/*
 * Spool table input for a spool filter given as plain text and tied to one connection.
 * retrieveInput resolves that text through the connection's QSYS object subsystem and returns the
 * resulting objects, or null on any failure after reporting it. The title, the save string and the
 * history name all come from the same text.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewProvider;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

public class STVInputString extends STVInput
{

	public static final String copyright = "© Copyright IBM Corporation 2009.";

	public String input;

	private IBMiConnection connection;

	private SplfTableViewProvider viewProvider;

	STVInputString(SplfTableView tableView, String input, IBMiConnection connection)
	{
		super(tableView);
		this.input = input;
		this.connection = connection;
		viewProvider = tableView.getViewContentProvider();
		// Captured once at construction; the first retrieveInput call consumes it.
		restoreFromMemento = tableView.getRestoreFromMemento();
	}

	public IBMiConnection getIBMiConnection()
	{
		return connection;
	}

	public String getTitle()
	{
		return input;
	}

	public String getHistoryEntryName()
	{
		return input + getAliasLabel();
	}

	public String getSaveFilterString()
	{
		return input;
	}

	/**
	 * Implementation of method to retrieve list of remote spool files based on the input filter String.
	 * <p>
	 * @return list of spool file objects corresponding to input, or null on failure.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		Object[] elements = null;
		QSYSObjectSubSystem objectSubSystem = connection.getQSYSObjectSubSystem();
		// The cache manager's restore flag is set only around this one query. It is cleared below
		// after every caught outcome.
		if (restoreFromMemento)
			objectSubSystem.getCacheManager().setRestoreFromMemento(true);
		try
		{
			// An input of X is resolved as "*SPOOL() X".
			elements = objectSubSystem.internalResolveFilterString("*SPOOL() " + input, false, monitor);
		}
		catch (InvocationTargetException exc)
		{
			// The subsystem wraps the real failure, so the message is taken from the target:
			// directly from a SystemMessageException, or built against the view's shell for any
			// other exception.
			Throwable realExc = exc.getTargetException();
			SystemMessage msg;
			if (realExc instanceof SystemMessageException) msg = ((SystemMessageException) realExc).getSystemMessage();
			else msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), realExc);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			// syncExec runs the message display on the UI thread and blocks until it finishes.
			Display.getDefault().syncExec(msgAction);
			RSEUIPlugin.logError("Exception retrieving Spool Table list", realExc);
			elements = null;
		}
		catch (InterruptedException e)
		{
			// An interruption returns null without a message or a log entry.
			elements = null;
		}
		catch (Exception e)
		{
			SystemMessage msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), e);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(msgAction);
			RSEUIPlugin.logError("Exception retrieving Spool Table list", e);
			elements = null;
		}
		if (restoreFromMemento)
		{
			objectSubSystem.getCacheManager().setRestoreFromMemento(false);
			// Resetting the field makes later refreshes of this input plain queries rather than
			// restores.
			restoreFromMemento = false;
		}
		return elements;
	}

}
