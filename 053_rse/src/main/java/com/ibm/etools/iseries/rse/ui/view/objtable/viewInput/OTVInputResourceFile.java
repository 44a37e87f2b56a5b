/*
 * Supplies the object table view with the members of one source or data file. The constructor
 * finds the connection from the host of the file's object subsystem and records the file's library
 * and name on the view. getSaveFilterString and retrieveInput each build a fresh member filter
 * string from that library and file. retrieveInput resolves the string through the object
 * subsystem. Failures are shown in a message dialog on the UI thread, logged, and turned into a
 * null result. navigateTableViewUp replaces the view input with the file's parent library.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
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
import org.eclipse.swt.widgets.Shell;

public class OTVInputResourceFile extends OTVInput
{
	public static final String copyright = "\u00a9 Copyright Example Vendor 2008.";
	/**
	 * The file whose members are listed; it must implement IRemoteObjectContextProvider and
	 * IQSYSFile, because retrieveInput casts it to both.
	 */
	private IQSYSResource input;
	private IBMiConnection connection;

	OTVInputResourceFile(ObjectTableView tableView, IQSYSResource file)
	{
		super(tableView);
		input = file;
		connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider) input)
				.getRemoteObjectContext().getObjectSubsystem().getHost());
		// Library and file are both recorded, so the view keeps the full location of the file.
		tableView.setSavedViewLib(file.getLibrary());
		tableView.setSavedViewFile(file.getName());
	}

	public IBMiConnection getIBMiConnection()
	{
		return connection;
	}

	public String getTitle()
	{
		// Qualified as library/name, for example MYLIB/QRPGLESRC.
		return input.getLibrary() + "/" + input.getName();
	}

	public String getHistoryEntryName()
	{
		// Uses the member label and the same library/name form as the title, followed by any alias
		// label.
		return IBMiUIResources.ACTION_NFS_HIST_MBR_LABEL + " " + input.getLibrary() + "/"
				+ input.getName() + getAliasLabel();
	}

	public String getSaveFilterString()
	{
		// Only the library and the file are set, so the string covers all members of the file; it
		// is rebuilt on each call rather than cached.
		ISeriesMemberFilterString mfs = new ISeriesMemberFilterString();
		mfs.setLibrary(getLibraryName());
		mfs.setFile(getFileName());
		return mfs.toString();
	} // end of method

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.OTVInput#getLibraryName()
	 */
	public String getLibraryName()
	{
		return input.getLibrary();
	} // end of method

	public String getFileName()
	{
		return input.getName();
	} // end of method

	public IQSYSResource getInputResource()
	{
		return input;
	} // end of method

	public void navigateTableViewUp(ObjectTableView tableView)
	{
		try
		{
			// The parent of a file is taken to be its library resource, which becomes the new view
			// input.
			IQSYSResource libElement = (IQSYSResource) input.getParent();
			tableView.displayNewView(2, libElement, null, true);
		}
		catch (org.eclipse.rse.services.clientserver.messages.SystemMessageException e)
		{
			Shell shell = tableView.getShell();
			// if shell is active, display the message dialog here too.
			if ((Display.getCurrent() != null) && !shell.isDisposed())
				SystemMessageDialog.displayErrorMessage(shell, e.getSystemMessage());
			else
			{
				// otherwise, need to execute this on the ui thread
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(e.getSystemMessage());
				// Off the UI thread, the message is run on the UI thread and this thread waits for
				// it.
				Display.getDefault().syncExec(msgAction);
			}
		}
		catch (InterruptedException e)
		{
		}
	} // end of method

	/**
	 * Used by table view. Used to retrieve the list of objects that is the table view is showing.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		Object[] elements = null;

		IRemoteObjectContextProvider ocp = (IRemoteObjectContextProvider) input;
		QSYSObjectSubSystem fileSubSystemImpl = (QSYSObjectSubSystem) ocp
				.getRemoteObjectContext().getObjectSubsystem();
		IQSYSFile qf = (IQSYSFile) input;
		// Same member filter as getSaveFilterString: the library and file with no member name, so
		// every member is requested.
		ISeriesMemberFilterString mfs = new ISeriesMemberFilterString();
		mfs.setLibrary(qf.getLibrary());
		mfs.setFile(qf.getName());
		try
		{
			// The content provider's extra-detail setting is passed through unchanged.
			elements = fileSubSystemImpl.internalResolveFilterString(mfs.toString(),
					tableView.getViewContentProvider().extractExtraDetail(), monitor);
		}
		catch (InvocationTargetException exc)
		{
			// if the root cause was a system message exception, pull out the message object and
			// show it
			SystemMessage msg;
			// The real failure is unwrapped so that a system message carried by it is shown as is.
			Throwable realExc = exc.getTargetException();
			if (realExc instanceof SystemMessageException)
				msg = ((SystemMessageException) realExc).getSystemMessage();
			else
				msg = SystemMessageDialog.getExceptionMessage(tableView.getShell(), realExc);

			DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
			Display.getDefault().syncExec(msgAction);
			// also log it
			RSEUIPlugin.logError("Exception retrieving Object Table list", realExc);
			elements = null;
		}
		catch (InterruptedException e)
		{
			// An interrupted retrieval shows no message and returns null.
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
