/* Stand-in for the application server tools' server core (com.ibm.ws.ast.st.*), the maker's: no application server runtime or server here. */
package com.ibm.ws.ast.st.common.core.internal;

public interface IServerJmxObject {
	String getServerName();

	String getNodeName();
}
