// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): a Java SDK shipped
// inside a application server install, with its version and folder.
package com.ibm.ws.ast.st.core.model;

public class SDKInfo {

	private final String version;
	private final String location;

	public SDKInfo(String version, String location) {
		this.version = version;
		this.location = location;
	}

	/** The SDK's Java version, such as "1.7.0". */
	public String getVersion() {
		return version;
	}

	/** The SDK's folder. */
	public String getLocation() {
		return location;
	}
}
