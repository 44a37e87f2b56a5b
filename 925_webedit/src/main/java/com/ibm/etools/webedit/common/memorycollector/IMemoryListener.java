package com.ibm.etools.webedit.common.memorycollector;

/**
 * An object told of the platform's low-memory events by {@link TrackingMemoryListener}.
 */
public interface IMemoryListener {
	void handleMemoryEvent(MemoryListener.Severity severity);
}
