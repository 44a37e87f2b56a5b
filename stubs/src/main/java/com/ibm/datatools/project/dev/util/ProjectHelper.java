/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.project.dev.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

/** The data development project of a resource and its database connection (none here). */
public class ProjectHelper
{
    public static IProject getProject(IResource resource)
    {
        return resource == null ? null : resource.getProject();
    }

    /** The connection the project uses: none, as no database can be reached here. */
    public static ConnectionInfo getConnectionInfo(IProject project)
    {
        return null;
    }

    public static Database getDatabase(IProject project)
    {
        return null;
    }

    public static String getCurrentSchema(IProject project)
    {
        return null;
    }
}
