// Stand-in for outside code: the BPM product's persisted object types (com.lombardisoftware), which no registry serves.
package com.lombardisoftware.client.persistence.common;

/**
 * The type of a persisted BPM object.
 */
public abstract class POType<T extends POType<T>> {

	/** A type whose objects are identified by UUIDs. */
	public abstract static class WithUUID<T extends WithUUID<T>> extends POType<T> {
	}
}
