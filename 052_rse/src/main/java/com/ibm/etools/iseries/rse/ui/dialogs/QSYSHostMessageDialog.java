package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.util.ISeriesHostMessage;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.services.clientserver.messages.IndicatorException;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for showing additional information, including secondary messages
 */
public class QSYSHostMessageDialog extends SystemMessageDialog {

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$
	private Shell _shell = null;

	/**
	 * constructor for dialog.
	 * @param shell Parent shell
	 * @param connection The connection that was used to get this
	 * message from iSeries
	 * @param libraryName Name of messages library on iSeries
	 * @param messageFileName Name of message file object
	 * @param messageID Message ID in message file
	 */
	public QSYSHostMessageDialog(Shell shell, IBMiConnection connection, String libraryName, String messageFileName, String messageID) throws IndicatorException, SystemMessageException {
		// Builds the message from the host's message file using the given library, file and
		// message ID; a failing lookup raises the declared exceptions.
		super(shell, new ISeriesHostMessage(connection, libraryName, messageFileName, messageID));
	}

	/**
	 * constructor to simply open dialog for a user supplied hostmessage
	 *
	 * @param shell Parent shell
	 * @param msg The host message to show
	 */
	public QSYSHostMessageDialog(Shell shell, ISeriesHostMessage msg) {
		// Shows a host message that the caller has already built.
		super(shell, msg);
	}
}
