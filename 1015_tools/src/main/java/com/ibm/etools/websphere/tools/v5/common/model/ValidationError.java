package com.ibm.etools.websphere.tools.v5.common.model;

/**
 * One problem that a WebSphere 5.x server configuration validator found: its error type, and the
 * EAR and module (by name or URI) it concerns, either of which may be null.
 */
public class ValidationError {
	private int errorType;
	private String earName;
	private String moduleName;

	public ValidationError() {
	}

	public ValidationError(int errorType, String earName, String moduleName) {
		this.errorType = errorType;
		this.earName = earName;
		this.moduleName = moduleName;
	}

	public int getErrorType() {
		return errorType;
	}

	public String getEarName() {
		return earName;
	}

	public String getModuleName() {
		return moduleName;
	}
}
