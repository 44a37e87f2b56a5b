package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.internal.files.ui.ISystemFileConstants;
import org.eclipse.swt.widgets.Shell;

/**
 * An action to prompt a user to select a IFS object on a remote system,
 * and return the name of the object.
 */
public class QSYSSelectIFSFileAction extends SystemSelectRemoteFileAction implements ISystemFileConstants {

	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for QSYSSelectIFSFileAction.
	 * @param shell The parent shell for the dialog
	 */
	public QSYSSelectIFSFileAction(Shell shell) {
		super(shell);
		// Only IBM i hosts are offered in the dialog, because the system type is fixed here by its
		// registry id. If that id is not registered, the lookup result is passed through
		// unchecked.
		IRSESystemType iSeriesType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
		super.setSystemType(iSeriesType);
	}

	/**
	 * Constructor for QSYSSelectIFSFileAction.
	 * @param shell The parent shell for the dialog
	 * @param text The text label of the action
	 * @param tooltip The tooltip text for the action
	 */
	public QSYSSelectIFSFileAction(Shell shell, String text, String tooltip) {
		super(shell, text, tooltip);
		// The same system type restriction as the single-argument constructor, applied after the
		// labelled super constructor.
		IRSESystemType iSeriesType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
		super.setSystemType(iSeriesType);
	}

	/**
	 * Set the connection containing the folder to be used as the
	 * rootFolder for the dialog
	 * @param connection The connection containing the folder to be used as the
	 * 				rootFolder for the dialog
	 * @param folderAbsolutePath The fully qualified root folder above
	 * 				which the user is not allowed to traverse to.
	 */
	public void setRootFolder(IBMiConnection connection, String folderAbsolutePath) {
		// Only the host of the connection is passed on, so the root folder is resolved against
		// that host. A null connection fails here.
		super.setRootFolder(connection.getHost(), folderAbsolutePath);
	}

	/**
	 * Set the connection to use from which an object is to be selected from.
	 */
	public void setAS400Connection(IBMiConnection conn) {
		// The connection is reduced to its host. Selection results come back as a host and are
		// wrapped again in getSelectedAS400Connection.
		super.setHost(conn.getHost());
	}

	/**
	 * Return the user-selected connection
	 */
	public IBMiConnection getSelectedAS400Connection() {
		IHost outputConnection = super.getSelectedConnection();

		// When nothing was selected or the dialog was cancelled, the result is null rather than a
		// wrapped connection.
		if (outputConnection != null) {
			return IBMiConnection.getConnection(outputConnection);
		} else
			return null;
	}

}
