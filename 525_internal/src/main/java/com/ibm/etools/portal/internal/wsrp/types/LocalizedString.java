package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 LocalizedString type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class LocalizedString {
	private String value;
	private String resourceName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
}
