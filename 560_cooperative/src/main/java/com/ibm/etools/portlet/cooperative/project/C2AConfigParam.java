package com.ibm.etools.portlet.cooperative.project;

/**
 * Written for the build (in no part): a cooperative configuration parameter, the NC-valid key that replaces an action
 * or parameter in the message and the original value kept for the portlet's config/init parameters.
 */
public class C2AConfigParam {
	private final String key;
	private final String value;

	public C2AConfigParam(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
