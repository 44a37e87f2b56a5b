/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/**
 * The base of the remote file subsystem configurations: a subsystem configuration with the file
 * system's separator and style (IRemoteFileSubSystemConfiguration).
 */
public abstract class RemoteFileSubSystemConfiguration extends SubSystemConfiguration implements IRemoteFileSubSystemConfiguration
{
}
