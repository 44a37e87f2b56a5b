/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.dstore;

/** The kind of the services that work through a DataStore connection (the key of their connector service). */
public interface IDStoreService
{
}
