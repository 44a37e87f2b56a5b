/*
 * Supplies the connection that capability controls pass to their dialogs.
 */
package com.ibm.etools.iwd.ui.internal.server.capabilities;

import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;

public interface IWDConnectionProvider {
	public abstract IWDConnection getConnection();
}
