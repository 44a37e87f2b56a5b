package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.gen.impl.RemoteFileSubSystemGenImpl;

/**
 * The base of the subsystems of a system's files; each kind of system lists and moves its files.
 */
public abstract class RemoteFileSubSystemImpl extends RemoteFileSubSystemGenImpl implements RemoteFileSubSystem {

	protected RemoteFileSubSystemImpl() {
		super();
	}

	public RemoteFileSubSystemFactory getParentRemoteFileSubSystemFactory() {
		return (RemoteFileSubSystemFactory) getParentSubSystemFactory();
	}
}
