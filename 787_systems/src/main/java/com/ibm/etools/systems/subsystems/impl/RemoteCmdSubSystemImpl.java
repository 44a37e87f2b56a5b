package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.gen.impl.RemoteCmdSubSystemGenImpl;

/**
 * The base of the subsystems that run commands on a system.
 */
public abstract class RemoteCmdSubSystemImpl extends RemoteCmdSubSystemGenImpl implements RemoteCmdSubSystem {

	protected RemoteCmdSubSystemImpl() {
		super();
	}
}
