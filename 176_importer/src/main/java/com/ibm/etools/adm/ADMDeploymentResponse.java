package com.ibm.etools.adm;

/**
 * The answer to one deployment: return code 0 with its data (such as a fetched member), or a
 * non-zero code with a message.
 */
public class ADMDeploymentResponse {

	private final int returnCode;
	private final Object responseData;
	private final String message;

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
}
