package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets the user login in FTP connection data.
 */
public class SetUserLoginCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected String userLogin;
	protected String oldUserLogin;

	/**
	 * Sets up the command to have the given ConnectionData change its user login to the new user login.
	 */
	public SetUserLoginCommand(IEditableElementEditor editor, String curUserLogin) {
		super(editor);
		userLogin = curUserLogin;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// A null or non-FTP element leaves the data unchanged, but execute still returns true.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			// The prior login is saved before the new one replaces it, so undo can restore it.
			oldUserLogin = ftpConnectData.getUserLogin();
			ftpConnectData.setUserLoginToControl(userLogin);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetUserLoginCommandDescription");
	}

	public String getLabel() {
		// The login string is substituted into the label exactly as supplied.
		return RemoteFileTransferPlugin.getResourceStr("L-SetUserLoginCommandLabel", userLogin);
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// The element is re-read from the editor. If execute recorded nothing, null is written
		// back.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setUserLoginToControl(oldUserLogin);
		}
	}

}
