package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ResourceValue type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class ResourceValue extends ExtensibleTypeImpl {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
