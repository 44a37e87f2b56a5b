/*
 * Stand-in for the maker's z/OS JES job monitor (com.ibm.etools.zos.subsystem.jes), part of the z/OS
 * host access that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.subsystem.jes;

import org.eclipse.core.resources.IFile;

/** The job monitor connection of a JES subsystem, which submits JCL and replies with the job message. */
public class JMConnection
{
    private final String hostName;

    public JMConnection(String hostName)
    {
        this.hostName = hostName;
    }

    /** Submits the JCL of a workspace file; always fails here, as no z/OS host is reachable. */
    public String submit(IFile file) throws JMException
    {
        throw new JMException("Cannot submit " + (file == null ? "" : file.getName()) + " to " + hostName //$NON-NLS-1$ //$NON-NLS-2$
                + ": no z/OS host is reachable"); //$NON-NLS-1$
    }

    /** Submits the JCL of a data set or DATASET(MEMBER); always fails here, as no z/OS host is reachable. */
    public String submitDs(String dataSetName) throws JMException
    {
        throw new JMException("Cannot submit " + dataSetName + " to " + hostName + ": no z/OS host is reachable"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
