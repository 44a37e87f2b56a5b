/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

/** The context remote files are listed in (their subsystem and filter); the default context has no filter. */
public interface IRemoteFileContext
{
    /** The subsystem the files belong to. */
    IRemoteFileSubSystem getParentRemoteFileSubSystem();
}
