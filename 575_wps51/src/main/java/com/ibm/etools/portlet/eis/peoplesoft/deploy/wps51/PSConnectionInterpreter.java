/*
 * Turns a PeopleSoft connection into the adapter's property map, with the connection URI, the
 * libraries folder path and the trace level under their keys.
 */
package com.ibm.etools.portlet.eis.peoplesoft.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class PSConnectionInterpreter implements IConnectionInterpreter {

	public Map createConnectionProperties(Connection connection) throws CoreException {
		Map ret = new HashMap(4);
		// Any other Connection subtype fails here with a ClassCastException, so callers must pass
		// a PeopleSoftConnection.
		PeopleSoftConnection conn = (PeopleSoftConnection)connection;
		ret.put(IPSDeployConstants.CONNPROPS__CONNECTIONSTRING, connection.getConnectionURI().toString());	
		// Eclipse Path rewrites the folder string with forward-slash separators before it is
		// stored.
		String uncpath = new Path(conn.getLibrariesFolder()).toString();
		ret.put(IPSDeployConstants.CONNPROPS__LIBPATH, uncpath);
		ret.put("traceLevel", conn.getTraceLevel());
		return ret;
	}

}
