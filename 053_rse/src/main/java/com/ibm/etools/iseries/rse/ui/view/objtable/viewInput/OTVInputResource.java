/*
 * Supplies the object table view with its contents when the input is a single library or a single
 * object. The constructor finds the connection from the host of the resource's object subsystem.
 * It builds a saved object filter string from the resource and records the resource name on the
 * view as its saved library. retrieveInput resolves that saved string through the same object
 * subsystem. Any failure is shown in a message dialog on the UI thread, logged, and turned into a
 * null result.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

public class OTVInputResource extends OTVInput
{
	public static final String copyright = "\u00a9 Copyright Example Vendor 2008.";
	/**
	 * The library or object being shown; the constructor and retrieveInput both cast it to
	 * IRemoteObjectContextProvider, so it must implement that interface.
	 */
	protected IQSYSResource input;
	private IBMiConnection connection;
	/**
	 * Set once in the constructor and reused by getSaveFilterString and retrieveInput; it is only
	 * assigned when the input is an IQSYSLibrary or an IQSYSObject.
	 */
	private ISeriesObjectFilterString savedFilterString;

	OTVInputResource(ObjectTableView tableView, IQSYSResource inputResource)
	{
		super(tableView);
		input = inputResource;
		connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) input)
				.getRemoteObjectContext().getObjectSubsystem().getHost());
		// Must run after input is assigned, because it reads the library, name and type from the
		// resource.
		setSavedFilterStringObject();
		// The resource's own name is stored as the saved library, so for an object input the
		// object name is recorded here.
		tableView.setSavedViewLib(inputResource.getName());
	}

	public IBMiConnection getIBMiConnection()
	{
		return connection;
	}

	public String getTitle()
	{
		return input.getName();
	}

	public String getHistoryEntryName()
	{
		// Reads as the object label, a space, the resource name and then any alias label; for a
		// library named MYLIB that is the label, " MYLIB" and the alias label.
		return IBMiUIResources.ACTION_NFS_HIST_OBJ_LABEL + " " + getLibraryName() + getAliasLabel();
	}

	public String getSaveFilterString()
	{
		return savedFilterString.toString();
	} // end of method

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInput#getLibraryName()
	 */
	public String getLibraryName()
	{
		// Returns the resource's own name rather than a parent library, so for an object input
		// this is the object name.
		return input.getName();
	}

	public IQSYSResource getInputResource()
	{
		return input;
	}

	public void navigateTableViewUp(ObjectTableView tableView)
	{
		// Going up from a library or an object always shows the full library list for the same
		// connection.
		tableView.displayAllLibraries(getIBMiConnection());
	}

	/**
	 * Create a filter string object for saving.
	 */
	private void setSavedFilterStringObject()
	{
		// A library filter matches every object in that library, while an object filter narrows
		// the match to one name and type within its library.
		if (input instanceof IQSYSLibrary)
		{
			IQSYSLibrary qf = (IQSYSLibrary) input;
			ISeriesObjectFilterString ofs = new ISeriesObjectFilterString();
			ofs.setLibrary(qf.getName());
			savedFilterString = ofs;
		}
		else if (input instanceof IQSYSObject)
		{
			IQSYSObject qf = (IQSYSObject) input;
			ISeriesObjectFilterString ofs = new ISeriesObjectFilterString();
			ofs.setLibrary(qf.getLibrary());
			ofs.setObject(qf.getName());
			ofs.setObjectType(qf.getType());
			savedFilterString = ofs;
		} // end if

	} // end of method

	/**
	 * Used by table view. Used to retrieve the list of objects that is the table view is showing.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		Object[] elements = null;
		IRemoteObjectContextProvider ocp = (IRemoteObjectContextProvider) input;
		QSYSObjectSubSystem objectSubSystem = (QSYSObjectSubSystem) ocp.getRemoteObjectContext()
				.getObjectSubsystem();
		try
		{
			// Resolves the filter saved at construction, so later changes to the resource are not
			// reflected; the content provider's extra-detail setting is passed through unchanged.
			elements = objectSubSystem.internalResolveFilterString(savedFilterString.toString(),
					tableView.getViewContentProvider().extractExtraDetail(), monitor);
		}
		catch (InvocationTargetException exc)
		{
			// if the root cause was a system message exception, pull out the message object and
			// show it
			SystemMessage msg;
			// The subsystem wraps the real failure, so the target exception is unwrapped before a
			// message is chosen.
			Throwable realExc = exc.getTargetException();
			if (realExc instanceof SystemMessageException)
				msg = ((SystemMessageException) realExc).getSystemMessage();
			else
				msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), realExc);

			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			// syncExec blocks this thread until the dialog action has run on the UI thread,
			// because this method can be called from a background job.
			Display.getDefault().syncExec(msgAction);
			// also log it
			RSEUIPlugin.logError("Exception retrieving Object Table list", realExc);
			elements = null;
		}
		catch (InterruptedException e)
		{
			// An interrupted retrieval shows no message and returns null, which leaves the table
			// unchanged.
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
		return elements;
	}

}
