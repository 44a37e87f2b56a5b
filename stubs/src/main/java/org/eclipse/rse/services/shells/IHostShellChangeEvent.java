/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.shells;

/** New output lines of a shell; no lines means the output has ended. */
public interface IHostShellChangeEvent
{
    IHostShellOutputReader getReader();

    IHostOutput[] getLines();

    boolean isError();
}
