package com.ibm.ws.management.filetransfer.client;

import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;

/** Stand-in for WebSphere's default file transfer options (com.ibm.ws.management.filetransfer.client); overwrite is off by default. */
public class FileTransferOptionsImpl implements FileTransferOptions {
	private boolean overwrite;

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public boolean isOverwrite() {
		return overwrite;
	}
}
