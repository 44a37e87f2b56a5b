/*
 * Joins the generated command factory base to the RemoteCmdSubSystemFactory interface, adding no
 * state or behaviour of its own.
 */
package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystemFactory;
import com.ibm.etools.systems.subsystems.gen.impl.RemoteCmdSubSystemFactoryGenImpl;

/**
 * The base of the factories of command subsystems.
 */
public abstract class RemoteCmdSubSystemFactoryImpl extends RemoteCmdSubSystemFactoryGenImpl implements RemoteCmdSubSystemFactory {

	/**
	 * Protected, so only subclasses make instances.
	 */
	protected RemoteCmdSubSystemFactoryImpl() {
		super();
	}
}
