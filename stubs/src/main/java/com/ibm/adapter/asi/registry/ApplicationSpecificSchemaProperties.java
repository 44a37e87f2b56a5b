// Stand-in for outside code: the adapter framework's application-specific schema registration (no part, no registry).
package com.ibm.adapter.asi.registry;

import java.net.URL;

/** One registered application-specific information (ASI) schema: the location of its XSD file. */
public class ApplicationSpecificSchemaProperties {

	private final URL xsdFileURL;

	public ApplicationSpecificSchemaProperties(URL xsdFileURL) {
		this.xsdFileURL = xsdFileURL;
	}

	public URL getXSDFileURL() {
		return xsdFileURL;
	}
}
