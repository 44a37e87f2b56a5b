/*
 * Wraps a raw object filter string as the object table's input, tied to the connection it was
 * opened on. The title, history name and saved filter are all built from that string.
 * retrieveInput resolves the string through the connection's QSYS object subsystem. Any failure is
 * shown on the UI thread and the method returns null. The memento-restore flag is read once from
 * the view and spent by the first retrieval.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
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

public class OTVInputString extends OTVInput
{
	public static final String copyright = "\u00a9 Copyright Example Vendor 2008.";
	public String input;
	private IBMiConnection connection;

	OTVInputString(ObjectTableView tableView, String string, IBMiConnection connection)
	{
		super(tableView);
		input = string;
		this.connection = connection;
		// The flag is copied from the view at construction and cleared by the first retrieveInput
		// call, so only that first resolution runs in restore mode.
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

	/** An object filter string of type *LIB lists libraries. */
	protected boolean listsLibraries()
	{
		// Parses the string on every call and compares only its object type with *LIB.
		return "*LIB".equals(new ISeriesObjectFilterString(input).getObjectType()); //$NON-NLS-1$
	}

	/**
	 * Used by table view. Used to retrieve the list of objects that is the table view is showing.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		Object[] elements = null;
		QSYSObjectSubSystem objectSubSystem = (QSYSObjectSubSystem) connection
				.getQSYSObjectSubSystem();
		// The cache manager's flag is switched on only for this one resolution. It is switched
		// back off below, after every outcome, because none of the catch blocks rethrows.
		if (restoreFromMemento)
		{
			objectSubSystem.getCacheManager().setRestoreFromMemento(true);
		}
		try
		{
			elements = objectSubSystem.internalResolveFilterString(input, tableView
					.getViewContentProvider().extractExtraDetail(), monitor);
		}
		catch (InvocationTargetException exc)
		{
			// if the root cause was a system message exception, pull out the message object and
			// show it
			SystemMessage msg;
			// Unwraps the exception thrown inside the resolve call so its own message can be
			// shown.
			Throwable realExc = exc.getTargetException();
			if (realExc instanceof SystemMessageException)
				msg = ((SystemMessageException) realExc).getSystemMessage();
			else
				msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), realExc);

			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			// syncExec runs the message action on the UI thread and waits for it, so the message
			// is shown before null is returned.
			Display.getDefault().syncExec(msgAction);
			// also log it
			RSEUIPlugin.logError("Exception retrieving Object Table list", realExc);
			elements = null;
		}
		catch (InterruptedException e)
		{
			// Cancellation returns null without showing or logging anything.
			elements = null;
		}
		catch (Exception e)
		{
			SystemMessage msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), e);
			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(msgAction);
			// also log it
			RSEUIPlugin.logError("Exception retrieving Object Table list", e);
			elements = null;
		}

		// set the flag back to off
		if (restoreFromMemento)
		{
			objectSubSystem.getCacheManager().setRestoreFromMemento(false);
			// Clearing the field makes later retrievals, such as refreshes, resolve normally.
			restoreFromMemento = false;
		}
		return elements;
	}
}
