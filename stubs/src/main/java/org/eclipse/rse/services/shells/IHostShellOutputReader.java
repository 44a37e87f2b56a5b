/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.shells;

/** Reads one output stream of a shell and hands its lines to the listeners. */
public interface IHostShellOutputReader
{
    void addOutputListener(IHostShellOutputListener listener);

    void removeOutputListener(IHostShellOutputListener listener);

    boolean isErrorReader();
}
