/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.List;

/** Local workspace resources (IResource) being transferred. */
public class SystemWorkspaceResourceSet extends AbstractSystemResourceSet
{
    public SystemWorkspaceResourceSet()
    {
    }

    public SystemWorkspaceResourceSet(List resourceSet)
    {
        super(resourceSet);
    }
}
