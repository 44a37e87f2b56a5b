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
}
