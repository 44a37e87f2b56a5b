/*
 * Looks up the RSE connection an iSeries project is tied to, using the connection and profile
 * names stored in its properties, and can connect it on request. A null result covers every way
 * the lookup or the connect can fail.
 */
package com.ibm.etools.iseries.perspective.model.util;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;

/** The connection an iSeries project is tied to (profile and connection names in its properties). */
public class ISeriesProjectRSEUtil
{
    public static ISeriesConnection getAssociatedConnection(AbstractISeriesProject project)
    {
        return getAssociatedConnection(project, false);
    }

    /** @param connect also connect to the host when not connected yet */
    public static ISeriesConnection getAssociatedConnection(AbstractISeriesProject project, boolean connect)
    {
        if (project == null)
            return null;
        IISeriesPropertiesModel properties = project.getPropertiesModel();
        String connectionName = properties.getProperty(AbstractISeriesProject.CONNECTION_NAME);
        // Without a connection name there is nothing to look up, whatever the profile name is.
        if (connectionName == null)
            return null;
        String profileName = properties.getProperty(AbstractISeriesProject.PROFILE_NAME);
        // With no profile name stored, the lookup uses the connection name alone.
        ISeriesConnection connection = profileName == null ? ISeriesConnection.getConnection(connectionName)
            : ISeriesConnection.getConnection(profileName, connectionName);
        if (connection != null && connect && !connection.isConnected())
        {
            try
            {
                connection.connect();
            }
            catch (Exception e)
            {
                // A failed connect gives null, the same as no connection, so callers cannot tell
                // these two cases apart.
                return null;
            }
        }
        return connection;
    }
}
