/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.processes;

import org.eclipse.rse.services.clientserver.NamePatternMatcher;

/**
 * A process filter: a process name pattern, a user name pattern and a group id pattern; its
 * string form is the filter string "name|user|gid" a process filter stores.
 */
public class HostProcessFilterImpl
{
    private String name = "*"; //$NON-NLS-1$
    private String username = "*"; //$NON-NLS-1$
    private String gid = "*"; //$NON-NLS-1$

    /** A filter matching every process. */
    public HostProcessFilterImpl()
    {
    }

    /** A filter on the process name pattern. */
    public HostProcessFilterImpl(String name)
    {
        if (name != null && name.length() > 0)
            this.name = name;
    }

    public void setUsername(String username)
    {
        this.username = username == null || username.length() == 0 ? "*" : username; //$NON-NLS-1$
    }

    public String getName()
    {
        return name;
    }

    /** Whether the process name matches the name pattern ('*' and '?' wildcards). */
    public boolean allows(String processName)
    {
        return new NamePatternMatcher(name, true, true).matches(processName);
    }

    @Override
    public String toString()
    {
        return name + "|" + username + "|" + gid; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
