/* Stand-in for the application server tools' server core (com.ibm.ws.ast.st.*), the maker's: no application server runtime or server here. */
package com.ibm.ws.ast.st.jmx.core.internal;

import com.ibm.ws.ast.st.common.core.internal.IJmxConnection;
import com.ibm.ws.ast.st.common.core.internal.IServerJmxObject;
import com.ibm.ws.ast.st.jmx.core.IWebSphereJMXConnection;

/** A JMX connection to a application server server: never made here. */
public abstract class WebSphereGenericJmxConnection implements IWebSphereJMXConnection, IJmxConnection {

	/** The server's end points (name to port). */
	public interface ServerIndex {
		int getEndPointPort(String endPointName);
	}

	public abstract ServerIndex getServerIndexObject();

	public abstract IServerJmxObject getJmxServerObject();
}
