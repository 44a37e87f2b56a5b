package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;

/**
 * One contribution to the plug-in's "connectionData" extension point: its id, an instance of the
 * connection data class, the transfer method ("transferClass") that goes with it and the index
 * that orders the methods.
 */
public class ConnectionDataEntry {

	private final String name;

	private final IConnectionData connectionData;

	private final IRemoteFileTransfer remoteFileTransfer;

	private final int index;

	public ConnectionDataEntry(String name, IConnectionData connectionData, IRemoteFileTransfer remoteFileTransfer,
			int index) {
		this.name = name;
		this.connectionData = connectionData;
		this.remoteFileTransfer = remoteFileTransfer;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public IConnectionData getConnectionData() {
		return connectionData;
	}

	public IRemoteFileTransfer getRemoteFileTransfer() {
		return remoteFileTransfer;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public String toString() {
		return "ConnectionDataEntry[" + name + ", " + index + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
