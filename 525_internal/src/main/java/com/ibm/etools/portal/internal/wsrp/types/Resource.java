package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 Resource type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class Resource extends ExtensibleTypeImpl {
	private String resourceName;
	private ResourceValue[] values;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setValues(ResourceValue[] values) {
		this.values = values;
	}
}
