package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;

/**
 * Decides whether the remote objects selected in a remote selection dialog may be taken: null
 * when they may, else the message to show.
 */
public interface IValidatorRemoteSelection
{
	public SystemMessage isValid(SystemConnection conn, Object[] objSelection, ISystemRemoteElementAdapter adapters[]);
}
