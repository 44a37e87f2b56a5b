/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;

/** The configuration of the remote file subsystems. */
public interface IRemoteFileSubSystemConfiguration extends ISubSystemConfiguration
{
    /** Whether the file system uses '/' (else Windows style). */
    default boolean isUnixStyle()
    {
        return getSeparatorChar() == '/';
    }

    default String getSeparator()
    {
        return String.valueOf(getSeparatorChar());
    }

    default char getSeparatorChar()
    {
        return '/';
    }
}
