/*
 * Undoable editor command that sets the connect timeout on the FTPConnectionData being edited.
 * execute records the current timeout, then writes the new one through setConnectTimeoutToControl.
 * undo writes the recorded value back, so it is meaningful only after execute. A null edited
 * element, or one that is not FTPConnectionData, is left alone, yet execute still returns true.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

public class SetConnectTimeoutCommand extends AbstractConnectionDataCommand {

	public static final String copyright = "(c) Copyright Acme Software 2001."; //$NON-NLS-1$	
	protected int connectTimeout;
	/**
	 * Filled by execute; it stays 0 until then.
	 */
	protected int oldConnectTimeout;
	

	public SetConnectTimeoutCommand( IEditableElementEditor editor, int curConnectTimeout ) {
		
		super(editor);
		connectTimeout = curConnectTimeout;
	}
	public boolean execute() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				
				// save existing properties
				oldConnectTimeout = ftpConnectData.getConnectTimeout();
		
		
		
				// set new values
				ftpConnectData.setConnectTimeoutToControl(connectTimeout);
				
			}
		}
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectTimeoutNameCommandDescription"); //$NON-NLS-1$
	}
	
	public String getLabel() {
		// The timeout is passed as text into the label resource, e.g. 30 becomes "30".
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectTimeoutNameCommandLabel", String.valueOf(connectTimeout)); //$NON-NLS-1$
	}
	
	public void undo() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				ftpConnectData.setConnectTimeoutToControl(oldConnectTimeout);
			}
		}
	}
	
}
