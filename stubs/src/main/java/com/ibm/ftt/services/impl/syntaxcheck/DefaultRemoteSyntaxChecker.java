/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

public class DefaultRemoteSyntaxChecker
{
    /** Submits the syntax check job on the host and posts its errors; no z/OS host is reachable here. */
    public void invokeSyntaxCheckOperation(com.ibm.ftt.resources.zos.zosphysical.IZOSResource resource, Object properties,
            String resolverId, java.util.Map<String, String> sandBoxMap, org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        throw new Exception((resource == null ? "" : resource.getName() + ": ") + "no z/OS host is reachable here"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The check of a z/OS resource with its properties: as the first form (callers that hold both types). */
    public void invokeSyntaxCheckOperation(com.ibm.ftt.resources.zos.zosphysical.IZOSResource resource, DefaultSyntaxCheckProperties properties,
            String resolverId, java.util.Map<String, String> sandBoxMap, org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        invokeSyntaxCheckOperation(resource, (Object) properties, resolverId, sandBoxMap, monitor);
    }

    /** The check of a resource the caller holds untyped: a z/OS resource is checked as above, failures as CoreException. */
    public void invokeSyntaxCheckOperation(Object resource, DefaultSyntaxCheckProperties properties,
            String resolverId, java.util.Map<String, String> sandBoxMap, org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException
    {
        try
        {
            if (!(resource instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSResource))
                throw new Exception(resource + ": not a z/OS resource"); //$NON-NLS-1$
            invokeSyntaxCheckOperation((com.ibm.ftt.resources.zos.zosphysical.IZOSResource) resource, (Object) properties, resolverId, sandBoxMap, monitor);
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new org.eclipse.core.runtime.CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                    "com.ibm.ftt.services", e.getMessage(), e)); //$NON-NLS-1$
        }
    }
}
