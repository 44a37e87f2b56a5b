/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

/** The kind of contents a folder keeps for its child folders. */
public class RemoteFolderChildrenContentsType
{
    private static final RemoteFolderChildrenContentsType INSTANCE = new RemoteFolderChildrenContentsType();

    public static RemoteFolderChildrenContentsType getInstance()
    {
        return INSTANCE;
    }

    public String getType()
    {
        return "contents_folder_children"; //$NON-NLS-1$
    }
}
