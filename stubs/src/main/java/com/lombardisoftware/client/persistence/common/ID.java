// Stand-in for outside code: the BPM product's persistence ID (com.lombardisoftware), which no registry serves.
package com.lombardisoftware.client.persistence.common;

/**
 * The identifier of a persisted BPM object of type T, kept in its external string form.
 */
public class ID<T> {

	private final T type;
	private final String externalString;

	public ID(T type, String externalString) {
		this.type = type;
		this.externalString = externalString;
	}

	public T getType() {
		return type;
	}

	/** The ID read back from its external string form; null for null. */
	public static ID<?> fromExternalString(String externalString) {
		return externalString == null ? null : new ID<Object>(null, externalString);
	}

	/** The external string form of the ID; null for null. */
	public static String toExternalString(ID<?> id) {
		return id == null ? null : id.externalString;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ID && externalString.equals(((ID<?>) o).externalString);
	}

	@Override
	public int hashCode() {
		return externalString.hashCode();
	}

	@Override
	public String toString() {
		return externalString;
	}
}
