/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

/** A remote file inside an archive (no member is called; the type marks such files). */
public interface IVirtualRemoteFile extends IRemoteFile
{
}
