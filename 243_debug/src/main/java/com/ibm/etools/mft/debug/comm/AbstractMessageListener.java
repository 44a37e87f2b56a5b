package com.ibm.etools.mft.debug.comm;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

/**
 * A listener on the debug communication channel for one descriptor: remembers the engines that are
 * attached; subclasses handle the messages.
 */
public abstract class AbstractMessageListener implements IWBIDebugListener {
	private final WBIDebugDescriptor descriptor;
	private final Set<EngineID> engines = new LinkedHashSet<EngineID>();

	protected AbstractMessageListener(WBIDebugDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public WBIDebugDescriptor getWBIDebugDescriptor() {
		return descriptor;
	}

	public synchronized void addEngine(EngineID id) {
		engines.add(id);
	}

	public synchronized void removeEngine(EngineID id) {
		engines.remove(id);
	}

	public synchronized boolean isEngineAttached(EngineID id) {
		return engines.contains(id);
	}
}
