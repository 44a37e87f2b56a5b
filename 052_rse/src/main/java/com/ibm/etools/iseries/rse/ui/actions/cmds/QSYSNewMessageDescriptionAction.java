/*
 * Adds a message description to the selected message file without a wizard. run finds the file's
 * connection, points a command handler at that connection's command subsystem and asks it to
 * create the description. A positive result causes the handler's return message to be shown.
 */
package com.ibm.etools.iseries.rse.ui.actions.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

public class QSYSNewMessageDescriptionAction extends QSYSSystemBaseAction
{
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

	/**
	 * Constructor for QSYSNewMessageDescriptionAction.
	 */
	public QSYSNewMessageDescriptionAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_NFS_NEWMSGDESC_LABEL, IBMiUIResources.ACTION_NFS_NEWMSGDESC_TIP, (ImageDescriptor) null, shell);
	}

	public void run()
	{
		// Precondition: the first selection is a message file that also provides a remote object
		// context; anything else fails with a ClassCastException.
		IQSYSMessageFile msgFile = (IQSYSMessageFile)getFirstSelection();
		
		QSYSNfsCommandHandler commandHandler = new QSYSNfsCommandHandler(getShell(), true, true);

	    // The connection is found from the host of the object's subsystem, so the command runs on
	    // the system holding the file.
	    IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)msgFile).getRemoteObjectContext().getObjectSubsystem().getHost());

		commandHandler.setCommandSubSystem(connection.getCommandSubSystem());
		// A positive return is taken as having a message to show; zero or less shows nothing.
		if (commandHandler.createMessageDescription(msgFile, msgFile.getLibrary(), msgFile.getName())> 0) 
		{
		  commandHandler.getReturnMsg().displaySystemMessage(getShell());
		}
	}
}
