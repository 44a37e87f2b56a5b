/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore;

/** A subsystem of a connection served by a DataStore (dstore) server. */
public interface IUniversalDStoreSubSystem
{
}
