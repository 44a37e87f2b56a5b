/*
 * Carries one set of validator settings as plain mutable fields with getters and setters. The
 * required flag starts false, and the minimum, maximum and client length values are strings that
 * start empty rather than null. No setter checks its input, so a null or non-numeric string is
 * stored as given.
 */
package com.ibm.etools.jsf.support.attrview;

public final class ValidatorPageValues {

	

	private String maxClientLen = "";//$NON-NLS-1$
	
	public String getServerMaximum() {
		return serverMaximum;
	}
	public String getServerMinimum() {
		return serverMinimum;
	}
	public boolean isServerRequired() {
		return serverRequired;
	}
	public void setServerMaximum(String serverMaximum) {
		this.serverMaximum = serverMaximum;
	}
	public void setServerMinimum(String serverMinimum) {
		this.serverMinimum = serverMinimum;
	}
	public void setServerRequired(boolean serverRequired) {
		this.serverRequired = serverRequired;
	}
	private boolean serverRequired=false;
	private String serverMinimum = "";//$NON-NLS-1$
	private String serverMaximum = "";	//$NON-NLS-1$


	public String getMaxClientLen() {
		return maxClientLen;
	}
	public void setMaxClientLen(String strMaxLength) {
		this.maxClientLen = strMaxLength;
	}
}
