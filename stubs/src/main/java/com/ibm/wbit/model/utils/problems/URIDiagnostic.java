// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// a URI in a resource that was tolerated while loading but is a problem to report.
package com.ibm.wbit.model.utils.problems;

public class URIDiagnostic {

	private final String resourceURI;
	private final String uri;
	private final String message;

	public URIDiagnostic(String resourceURI, String uri, String message) {
		this.resourceURI = resourceURI;
		this.uri = uri;
		this.message = message;
	}

	/** The resource (platform URI) the URI stands in. */
	public String getResourceURI() {
		return resourceURI;
	}

	public String getURI() {
		return uri;
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		return resourceURI + ": " + message; //$NON-NLS-1$
	}
}
