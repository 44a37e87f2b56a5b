package com.ibm.etools.systems.contexts.model;

/**
 * An element that groups remote contexts; viewers show its contexts as its children.
 */
public interface IRemoteContextCollection {

	/** The remote contexts of the collection. */
	public IRemoteContext[] getRemoteContexts();
}
