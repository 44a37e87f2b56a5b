package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets the user password in FTP connection data.
 */
public class SetUserPasswdCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected String userPasswd;
	protected String oldUserPasswd;

	/**
	 * Sets up the command to have the given ConnectionData change its user password to the new user password.
	 */
	public SetUserPasswdCommand(IEditableElementEditor editor, String curUserPasswd) {
		super(editor);
		userPasswd = curUserPasswd;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// Null or non-FTP elements are passed over, and execute returns true in every case.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			// The existing password is captured before being replaced; undo depends on this
			// ordering.
			oldUserPasswd = ftpConnectData.getUserPasswd();
			ftpConnectData.setUserPasswdToControl(userPasswd);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetUserPasswdCommandDescription");
	}

	public String getLabel() {
		// The new password string is used as the substitution text for the label resource.
		return RemoteFileTransferPlugin.getResourceStr("L-SetUserPasswdCommandLabel", userPasswd);
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// The element comes from the editor again. If execute never stored a value, oldUserPasswd
		// is null and that is applied.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setUserPasswdToControl(oldUserPasswd);
		}
	}

}
