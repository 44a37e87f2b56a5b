/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.local;

import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/** The configuration of the local file subsystem (callers only test for it; no local subsystem is made here). */
public abstract class LocalFileSubSystemConfiguration extends SubSystemConfiguration
{
}
