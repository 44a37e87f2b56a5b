/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves: an in-memory DataStore tree in one
 * process (no client/server connection). Only the members the project calls are present.
 */
package org.eclipse.dstore.core.model;

/** Receives the bytes a miner sends for a file. */
public interface IByteStreamHandler {
	String getId();

	void receiveBytes(String remotePath, byte[] buffer, int size, boolean binary);

	void receiveAppendedBytes(String remotePath, byte[] buffer, int size, boolean binary);
}
