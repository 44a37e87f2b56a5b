/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** The kind of contents a folder keeps for all its children (files and folders). */
public class RemoteChildrenContentsType
{
    private static final RemoteChildrenContentsType INSTANCE = new RemoteChildrenContentsType();

    public static RemoteChildrenContentsType getInstance()
    {
        return INSTANCE;
    }

    public String getType()
    {
        return "contents_children"; //$NON-NLS-1$
    }
}
