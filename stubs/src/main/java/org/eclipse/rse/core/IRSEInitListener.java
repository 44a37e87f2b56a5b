/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

/** Told when a phase of RSE's initialization (RSECorePlugin.INIT_*) is complete. */
public interface IRSEInitListener
{
    void phaseComplete(int phase);
}
