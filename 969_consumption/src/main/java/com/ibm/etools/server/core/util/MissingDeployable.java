package com.ibm.etools.server.core.util;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * A deployable a configuration names (factory id and memento) that can no longer be found: it never
 * exists, and is kept so the configuration still saves it.
 */
public class MissingDeployable implements IDeployable {
	protected String factoryId;
	protected String memento;

	public MissingDeployable(String factoryId, String memento) {
		this.factoryId = factoryId;
		this.memento = memento;
	}

	public String getFactoryId() {
		return factoryId;
	}

	public String getMemento() {
		return memento;
	}

	public String getName() {
		return memento;
	}

	public boolean exists() {
		return false;
	}
}
