/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public class ResourcePropertiesManager
{
    public static final ResourcePropertiesManager INSTANCE = new ResourcePropertiesManager();

    /** The build properties of a resource: its persistent properties, for a workspace resource. */
    public IResourcePropertiesInput getResourcePropertiesInput(final Object resource)
    {
        return new IResourcePropertiesInput()
        {
            public String getProperty(String name)
            {
                if (!(resource instanceof org.eclipse.core.resources.IResource))
                    return null;
                try
                {
                    return ((org.eclipse.core.resources.IResource) resource).getPersistentProperty(
                            new org.eclipse.core.runtime.QualifiedName("com.ibm.ftt.ui.views.navigator", name)); //$NON-NLS-1$
                }
                catch (org.eclipse.core.runtime.CoreException e)
                {
                    return null;
                }
            }
        };
    }
}
