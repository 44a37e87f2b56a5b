// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: names the party of a debug
// conversation: its plug-in id, its protocol version ("major.minor") and its kind (one letter).
// Two descriptors match when id and kind are equal and the major versions agree; a version that
// is no number, or a major version that differs, is a version error.
package com.ibm.wbi.debug.channel;

import java.io.Serializable;

public class WBIDebugDescriptor implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String pluginID;
	private final String version;
	private final char type;

	public WBIDebugDescriptor(String pluginID, String version, char type) {
		this.pluginID = pluginID;
		this.version = version;
		this.type = type;
	}

	public String getPluginID() {
		return pluginID;
	}

	public String getVersion() {
		return version;
	}

	public char getType() {
		return type;
	}

	/** The major version, the digits before the first dot. */
	public int getMajorVersion() throws WBIVersionNumberException {
		if (version == null)
			throw new WBIVersionNumberException("No version in debug descriptor " + pluginID); //$NON-NLS-1$
		int dot = version.indexOf('.');
		String major = dot < 0 ? version : version.substring(0, dot);
		try {
			return Integer.parseInt(major.trim());
		} catch (NumberFormatException e) {
			throw new WBIVersionNumberException("Version " + version + " of debug descriptor " + pluginID + " is not a number"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	public boolean matches(WBIDebugDescriptor other) throws WBIVersionNumberException {
		if (other == null || type != other.type || pluginID == null || !pluginID.equals(other.pluginID))
			return false;
		if (getMajorVersion() != other.getMajorVersion())
			throw new WBIVersionNumberException("Debug descriptor " + pluginID + " version " + other.version //$NON-NLS-1$ //$NON-NLS-2$
					+ " does not match version " + version); //$NON-NLS-1$
		return true;
	}

	public boolean equals(Object o) {
		if (!(o instanceof WBIDebugDescriptor))
			return false;
		WBIDebugDescriptor d = (WBIDebugDescriptor) o;
		return type == d.type && String.valueOf(pluginID).equals(String.valueOf(d.pluginID))
				&& String.valueOf(version).equals(String.valueOf(d.version));
	}

	public int hashCode() {
		return String.valueOf(pluginID).hashCode() * 31 + type;
	}

	public String toString() {
		return pluginID + "/" + version + "/" + type; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
