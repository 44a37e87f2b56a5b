/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** A file as the file service of a host knows it. */
public interface IHostFile
{
    String getName();

    String getAbsolutePath();
}
