/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.subsystems;

/** The user-interface side of a subsystem configuration (its actions, images, wizards); found as an adapter of the configuration. */
public interface ISubSystemConfigurationAdapter
{
}
