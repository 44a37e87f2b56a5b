/*
 * Builds a property map from a Siebel connection, holding its connect string, library path,
 * language and trace level. The argument must be a SiebelConnection, or the cast throws
 * ClassCastException.
 */
package com.ibm.etools.portlet.eis.siebel.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class SiebelConnectionInterpreter implements
        IConnectionInterpreter {

    public Map createConnectionProperties(Connection conn)
            throws CoreException {

        // The capacity of 4 matches the four entries put below.
        Map ret = new HashMap(4);
        SiebelConnection connection = (SiebelConnection) conn;

        ret.put(ISiebelDeployConstants.CONNPROPS__CONNECTSTRING, conn.getConnectionURI().toString());

        // Routing the libraries folder through Eclipse Path makes the stored string use
        // forward-slash separators.
        String uncpath = new Path(connection.getLibrariesFolder()).toString();
        ret.put(ISiebelDeployConstants.CONNPROPS__LIBPATH, uncpath);
        ret.put(ISiebelDeployConstants.CONNPROPS__LANGUAGE,
                connection.getLanguage());
        ret.put("traceLevel",
                connection.getTraceLevel());

        return ret;

    }

}
