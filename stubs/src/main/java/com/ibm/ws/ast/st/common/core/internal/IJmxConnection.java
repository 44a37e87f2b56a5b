/* Stand-in for WebSphere Application Server tools' server core (com.ibm.ws.ast.st.*), the maker's: no WebSphere runtime or server here. */
package com.ibm.ws.ast.st.common.core.internal;

public interface IJmxConnection {
	IServerJmxObject getJmxServerObject();
}
