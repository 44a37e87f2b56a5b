/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.shells.ui.view;

import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;

/**
 * The user-interface adapter of the shell service subsystem configurations; it hands out RSE's
 * server launcher form (see ISubSystemConfigurationAdapter), which subclasses may replace.
 */
public class ShellServiceSubSystemConfigurationAdapter implements ISubSystemConfigurationAdapter
{
}
