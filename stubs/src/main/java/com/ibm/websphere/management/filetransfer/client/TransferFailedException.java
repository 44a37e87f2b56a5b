package com.ibm.websphere.management.filetransfer.client;

/** Stand-in for WebSphere's file transfer client failure (com.ibm.websphere.management.filetransfer.client). */
public class TransferFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public TransferFailedException(String message) {
		super(message);
	}

	public TransferFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
