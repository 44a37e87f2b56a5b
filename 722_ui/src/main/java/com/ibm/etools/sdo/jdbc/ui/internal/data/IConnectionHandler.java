/*
 * Single callback that receives a project and the connection whose deletion it must handle.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;

import org.eclipse.core.resources.IProject;

/*
 * Handles the delete of connection.
 */
public interface IConnectionHandler {
	public void handleDelete(IProject project, Connection connection);
}
