/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves. Only the members the project
 * calls are present.
 */
package org.eclipse.dstore.core.model;

/** Gives the DataStore of a connection. */
public interface IDataStoreProvider {
	DataStore getDataStore();
}
