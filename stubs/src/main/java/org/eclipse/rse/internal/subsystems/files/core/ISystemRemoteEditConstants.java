/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.core;

/** Names used for remote file editing. */
public interface ISystemRemoteEditConstants
{
    /** The workspace project the local copies of remote files are kept in. */
    public static final String REMOTE_FILE_OBJECTS_PROJECT_NAME = "RemoteSystemsTempFiles"; //$NON-NLS-1$
}
