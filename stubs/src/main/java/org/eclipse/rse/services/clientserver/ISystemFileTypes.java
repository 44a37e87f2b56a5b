/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/** The registry of file types (text or binary) that a file service consults. */
public interface ISystemFileTypes
{
}
