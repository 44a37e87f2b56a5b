package com.ibm.etools.unix.core.execute.miner;

/** A remote command could not be sent, run or answered. */
public class RemoteException extends Exception {
	private static final long serialVersionUID = 1L;

	public RemoteException(String message) {
		super(message);
	}

	public RemoteException(String message, Throwable cause) {
		super(message, cause);
	}

	public RemoteException(Throwable cause) {
		super(cause);
	}
}
