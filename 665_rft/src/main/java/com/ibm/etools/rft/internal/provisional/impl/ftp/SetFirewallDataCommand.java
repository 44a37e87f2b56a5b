/*
 * Undoable editor command that replaces the firewall settings of the FTPConnectionData being
 * edited. execute keeps the current FtpFirewall reference, then installs the new one with
 * setFirewallData. undo puts the kept reference back, so it depends on execute having run.
 * Elements that are null or not FTPConnectionData are skipped, yet execute still returns true.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

public class SetFirewallDataCommand extends AbstractConnectionDataCommand {

	/**
	 * Installed by reference, so changes made to this object later also reach the connection data.
	 */
	protected FtpFirewall firewallData;
	/**
	 * Null until execute records the previous settings.
	 */
	protected FtpFirewall oldFirewallData;
	
	public SetFirewallDataCommand( IEditableElementEditor editor, FtpFirewall curFirewallData ) {
		
		super(editor);
		firewallData = curFirewallData;
	}
	public boolean execute() {
		

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				
				// save existing properties
				oldFirewallData = ftpConnectData.getFirewallData();
		
		
		
				// set new values
				ftpConnectData.setFirewallData(firewallData);
				
			}
		}
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetFirewallDataCommandDescription"); //$NON-NLS-1$
	}
	public String getLabel() {
		// Unlike the other commands, the label takes no argument.
		return RemoteFileTransferPlugin.getResourceStr("L-SetFirewallDataCommandLabel"); //$NON-NLS-1$
	}
	public void undo() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				ftpConnectData.setFirewallData(oldFirewallData);
			}
		}
	}
	

}
