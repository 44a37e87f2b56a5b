/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.shells;

/** Told of each batch of a shell's output, and (with no lines) of its end. */
public interface IHostShellOutputListener
{
    void shellOutputChanged(IHostShellChangeEvent event);
}
