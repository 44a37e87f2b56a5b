package com.ibm.etools.adm;

/**
 * The answer to one deployment: return code 0 with its data (such as a fetched member), or a
 * non-zero code with a message.
 */
public class ADMDeploymentResponse {

	private final int returnCode;
	private final Object responseData;
	private final String message;
	private int reasonCode;
	private Throwable exception;

	public ADMDeploymentResponse(int returnCode, Object responseData, String message) {
		this.returnCode = returnCode;
		this.responseData = responseData;
		this.message = message;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public Object getResponseData() {
		return responseData;
	}

	public String getMessage() {
		return message;
	}

	/** A response with a reason code (such as MVSADMStatus.EXCEPTION_THROWN) and the exception behind it. */
	public ADMDeploymentResponse(int returnCode, int reasonCode, Object responseData, String message, Throwable exception) {
		this(returnCode, responseData, message);
		this.reasonCode = reasonCode;
		this.exception = exception;
	}

	public int getReasonCode() {
		return reasonCode;
	}

	/** The response as a status: OK for return code 0, a warning up to 4, an error above. */
	public org.eclipse.core.runtime.IStatus getStatus() {
		int severity = returnCode == 0 ? org.eclipse.core.runtime.IStatus.OK
				: returnCode <= 4 ? org.eclipse.core.runtime.IStatus.WARNING : org.eclipse.core.runtime.IStatus.ERROR;
		return new org.eclipse.core.runtime.Status(severity, "com.ibm.etools.adm", reasonCode, message == null ? "" : message, exception); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The deployment's state: 0 done, 1 not done (return code not 0). */
	public int getState() {
		return returnCode == 0 ? 0 : 1;
	}
}
