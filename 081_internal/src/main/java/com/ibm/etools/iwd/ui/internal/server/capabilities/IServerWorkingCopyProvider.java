/*
 * Supplies the server working copy that callers read or edit.
 */
package com.ibm.etools.iwd.ui.internal.server.capabilities;

import org.eclipse.wst.server.core.IServerWorkingCopy;

public interface IServerWorkingCopyProvider {
	public IServerWorkingCopy getServerWorkingCopy();
}
