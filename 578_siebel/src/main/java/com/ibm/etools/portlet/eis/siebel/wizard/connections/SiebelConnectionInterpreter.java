/*
 * Turns a SiebelConnection into a four-entry property map: the connect string from the connection
 * URI, the libraries path, the language and the trace level.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.connections;

import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.portlet.eis.siebel.ISiebelConstants;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class SiebelConnectionInterpreter implements IConnectionInterpreter {

    public Map createConnectionProperties(Connection connection)
            throws CoreException {
        Map ret = new HashMap(4);
        SiebelConnection conn = (SiebelConnection) connection;
        ret.put(ISiebelConstants.CONNPROPS__CONNECTSTRING, connection
                .getConnectionURI().toString());
        // On Windows, passing through Path stores C:\sbl\lib as C:/sbl/lib, since Path.toString
        // joins segments with forward slashes.
        String uncpath = new Path(conn.getLibrariesFolder()).toString();
        ret.put(ISiebelConstants.CONNPROPS__LIBPATH, uncpath);
        ret.put(ISiebelConstants.CONNPROPS__LANGUAGE, conn.getLanguage());
        ret.put("traceLevel", conn.getTraceLevel()); //$NON-NLS-1$
        return ret;
    }

}
