package com.ibm.etools.sca.internal.core.platform;

/**
 * Base of the objects the SCA platform reads from extensions: an object known by its ID, which is
 * also its string form, its equality and its hash.
 */
public abstract class PlatformObject implements IPlatformObject {

	private final String id;

	public PlatformObject(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (obj == null || obj.getClass() != getClass()) return false;
		String other = ((PlatformObject) obj).id;
		return id == null ? other == null : id.equals(other);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
