package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets whether the control connection in FTP connection data should be set using firewall.
 */
public class SetIsUseFirewallCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected boolean isUseFirewall;
	protected boolean oldIsUseFirewall;

	/**
	 * Sets up the command to have the given ConnectionData change its use firewall to the new use firewall.
	 */
	public SetIsUseFirewallCommand(IEditableElementEditor editor, boolean curIsUseFirewall) {
		super(editor);
		isUseFirewall = curIsUseFirewall;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// Null and non-FTP elements are skipped without error, and execute returns true in either
		// case.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			// The previous value is saved first so that undo can restore it. Swapping these two
			// lines would lose it.
			oldIsUseFirewall = ftpConnectData.getIsUseFirewall();
			ftpConnectData.setIsUseFirewallToControl(isUseFirewall);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseFirewallCommandDescription");
	}

	public String getLabel() {
		// The new flag is passed to the label resource as "true" or "false".
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseFirewallCommandLabel", String.valueOf(isUseFirewall));
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// The element is looked up anew from the editor. If execute never saved a value, the
		// default false is what gets written here.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setIsUseFirewallToControl(oldIsUseFirewall);
		}
	}
}
