/*
 * Stand-in for the database connection utilities of the maker's z/OS tooling
 * (com.ibm.ftt.database.connections.util), which no registry serves. Only the members the project
 * calls are present.
 */
package com.ibm.ftt.database.connections.util.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Keeps a project's database connection (profile name), default schema and current path as
 * persistent properties of the project.
 */
public class ConnectionUtilProjectHelper
{
    private static final String QUALIFIER = "com.ibm.ftt.database.connections"; //$NON-NLS-1$
    public static final QualifiedName CONNECTION_KEY = new QualifiedName(QUALIFIER, "connectionKey"); //$NON-NLS-1$
    public static final QualifiedName DEFAULT_SCHEMA = new QualifiedName(QUALIFIER, "defaultSchema"); //$NON-NLS-1$
    public static final QualifiedName CURRENT_PATH = new QualifiedName(QUALIFIER, "currentPath"); //$NON-NLS-1$

    public static void setConnectionKey(IProject project, String profileName) throws CoreException
    {
        project.setPersistentProperty(CONNECTION_KEY, profileName);
    }

    /** The default schema is the profile's; without profile information here, the profile name is kept. */
    public static void setDefaultSchemaProjectProperty(IProject project, String profileName) throws CoreException
    {
        project.setPersistentProperty(DEFAULT_SCHEMA, profileName);
    }

    public static void setCurrentPathProjectProperty(IProject project, String profileName) throws CoreException
    {
        project.setPersistentProperty(CURRENT_PATH, profileName);
    }
}
