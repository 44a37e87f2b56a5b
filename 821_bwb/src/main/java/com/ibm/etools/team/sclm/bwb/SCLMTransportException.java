package com.ibm.etools.team.sclm.bwb;

/**
 * A failure of the transport (RSE or HTTP) that carries SCLM functions to the host: no connection,
 * a remote file that can't be read or written, a cancelled transfer.
 */
public class SCLMTransportException extends SCLMException {

	private static final long serialVersionUID = 1L;

	public SCLMTransportException(Throwable cause) {
		super(cause);
	}

	public SCLMTransportException(int severity, String message) {
		super(severity, message);
	}

	public SCLMTransportException(int severity, Throwable cause) {
		super(severity, cause);
	}

	public SCLMTransportException(int severity, String message, Throwable cause) {
		super(severity, message, cause);
	}
}
