/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.shells;

/** A running shell (or command) on a host. */
public interface IHostShell
{
    boolean isActive();

    void writeToShell(String command);

    IHostShellOutputReader getStandardOutputReader();

    IHostShellOutputReader getStandardErrorReader();

    void exit();

    /** Adds a listener to both output streams of the shell (those it has). */
    default void addOutputListener(IHostShellOutputListener listener)
    {
        IHostShellOutputReader out = getStandardOutputReader();
        if (out != null)
            out.addOutputListener(listener);
        IHostShellOutputReader err = getStandardErrorReader();
        if (err != null)
            err.addOutputListener(listener);
    }
}
