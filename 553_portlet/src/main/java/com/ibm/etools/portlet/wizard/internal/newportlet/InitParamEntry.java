package com.ibm.etools.portlet.wizard.internal.newportlet;

/**
 * One name/value entry of a new portlet's initialization parameters or preferences; a preference
 * may be read-only.
 */
public class InitParamEntry {

	private String key;
	private String value;
	private boolean readOnly;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
