/*
 * Undoable editor command that sets the URL on the FTPConnectionData being edited. execute keeps
 * the current URL in oldUrl, then applies the new one through setUrlToControl. undo writes oldUrl
 * back, so it depends on execute having run. A null element, or one of another type, is skipped,
 * while execute still returns true.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

public class SetFTPUrlCommand extends AbstractConnectionDataCommand {

	public static final String copyright = "(c) Copyright Acme Software 2001."; //$NON-NLS-1$	
	protected String url;
	/**
	 * Null until execute records the previous URL.
	 */
	protected String oldUrl;
	
	
	public SetFTPUrlCommand(IEditableElementEditor editor, String curUrl) {
		super(editor);
		url = curUrl;
	}
	public boolean execute() {
		
		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				
				// save existing properties
				oldUrl = ftpConnectData.getUrl();
		
		
		
				// set new values
				ftpConnectData.setUrlToControl(url);
				
			}
		}
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetFTPUrlCommandDescription"); //$NON-NLS-1$
	}
	public String getLabel() {
		// The new URL is substituted into the label resource.
		return RemoteFileTransferPlugin.getResourceStr("L-SetFTPUrlCommandLabel", url); //$NON-NLS-1$
	}
	public void undo() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				ftpConnectData.setUrlToControl(oldUrl);
			}
		}
	}
}
