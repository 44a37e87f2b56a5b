package com.ibm.websphere.management.filetransfer.client;

/** Stand-in for WebSphere's file transfer client options (com.ibm.websphere.management.filetransfer.client). */
public interface FileTransferOptions {
	/** Whether an existing file at the destination is replaced. */
	void setOverwrite(boolean overwrite);

	boolean isOverwrite();
}
