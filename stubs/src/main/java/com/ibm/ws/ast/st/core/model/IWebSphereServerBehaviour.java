// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core.model): the running
// application server as its callers see it (only the members they call).
package com.ibm.ws.ast.st.core.model;

public interface IWebSphereServerBehaviour {
	/** The server's web address, e.g. "http://localhost:9080/". */
	String getBaseURL();
}
