/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

public class DefaultGetDependencies
{
    /** The include members a source depends on, found by a job on the host; no z/OS host is reachable here. */
    public java.util.Vector<String> getDependencies(com.ibm.ftt.resources.zos.zosphysical.IZOSResource resource, Object properties,
            org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        throw new Exception((resource == null ? "" : resource.getName() + ": ") + "no z/OS host is reachable here"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
