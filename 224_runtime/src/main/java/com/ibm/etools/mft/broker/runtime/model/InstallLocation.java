package com.ibm.etools.mft.broker.runtime.model;

/** One installed broker runtime: its version id and install path. Stored as "id=path". */
public class InstallLocation implements Comparable<InstallLocation> {

	public final String id;
	public final String path;

	public InstallLocation(String id, String path) {
		this.id = id;
		this.path = path;
	}

	/** Reads a stored "id=path" value; null or anything without '=' gives null (use the latest runtime). */
	public static Object parse(String stored) {
		if (stored == null) return null;
		int eq = stored.indexOf('=');
		return eq < 0 ? null : new InstallLocation(stored.substring(0, eq), stored.substring(eq + 1));
	}

	public String encode() {
		return id + "=" + path; //$NON-NLS-1$
	}

	public int compareTo(InstallLocation other) {
		return String.valueOf(id).compareTo(String.valueOf(other.id));
	}

	public boolean equals(Object o) {
		return o instanceof InstallLocation && encode().equals(((InstallLocation) o).encode());
	}

	public int hashCode() {
		return encode().hashCode();
	}

	public String toString() {
		return id + " (" + path + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
