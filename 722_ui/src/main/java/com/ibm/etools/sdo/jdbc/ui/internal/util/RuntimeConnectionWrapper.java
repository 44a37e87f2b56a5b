package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;

/**
 * Wraps a runtime connection of the .wdo-connections model and delegates the properties that
 * every runtime connection has; the subclasses add those of their kind.
 */
public class RuntimeConnectionWrapper {
	private RuntimeConnection fRuntimeConnection;

	public RuntimeConnectionWrapper(RuntimeConnection runtimeConnection) {
		fRuntimeConnection = runtimeConnection;
	}

	public RuntimeConnection getRuntimeConnection() {
		return fRuntimeConnection;
	}

	public String getId() {
		return fRuntimeConnection.getId();
	}

	public void setId(String value) {
		fRuntimeConnection.setId(value);
	}

	public boolean isAutoDeploy() {
		return fRuntimeConnection.isAutoDeploy();
	}

	public void setAutoDeploy(boolean value) {
		fRuntimeConnection.setAutoDeploy(value);
	}

	public String getClassLocation() {
		return fRuntimeConnection.getClassLocation();
	}

	public void setClassLocation(String value) {
		fRuntimeConnection.setClassLocation(value);
	}
}
