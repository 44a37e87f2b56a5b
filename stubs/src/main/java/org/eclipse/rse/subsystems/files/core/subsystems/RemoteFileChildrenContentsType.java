/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

/** The kind of contents a folder keeps for its children (under a filter such as "*"). */
public class RemoteFileChildrenContentsType
{
    private static final RemoteFileChildrenContentsType INSTANCE = new RemoteFileChildrenContentsType();

    public static RemoteFileChildrenContentsType getInstance()
    {
        return INSTANCE;
    }

    public String getType()
    {
        return "contents_children"; //-NLS-1$
    }
}
