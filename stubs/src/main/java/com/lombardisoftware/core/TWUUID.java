// Stand-in for outside code: the BPM product's UUID type (com.lombardisoftware), which no registry serves.
package com.lombardisoftware.core;

import java.util.UUID;

import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

/**
 * A universally unique identifier, also used to make new object IDs.
 */
public class TWUUID {

	private final UUID uuid;

	private TWUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public static TWUUID newUUID() {
		return new TWUUID(UUID.randomUUID());
	}

	/** A new ID of the given type, built from a fresh UUID. */
	public static <T extends POType.WithUUID<T>> ID<T> newID(T type) {
		return new ID<T>(type, newUUID().toString());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TWUUID && uuid.equals(((TWUUID) o).uuid);
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}

	@Override
	public String toString() {
		return uuid.toString();
	}
}
