package com.ibm.etools.webtools.cea.version;

import com.ibm.etools.webtools.cea.internal.nls.Messages;

import java.util.HashMap;

/**
 * This is a utility class that represents a version of the Cea Widgets,
 * in the form #.#.#.#.
 */
public class CeaWidgetVersion implements Comparable<CeaWidgetVersion> {

	public final static short UNKNOWN = -1;
	
	/**
	 * Dojo versions with no entry here have no mapped Cea version.
	 */
	public static final HashMap<String, String> DOJO_TO_CEA_VERSIONS =
    	new HashMap<String, String>();

	public final static String[] CEA_VERSIONS = new String[] {
		"1.0.0.0",
		"1.0.0.1",
		"1.0.0.5",
		"1.0.0.7",
		"1.0.0.9",
		"1.0.0.11",
		
		"8.0.0.0",
	};
	
    static {
    	// The indexes pick entries from CEA_VERSIONS, so inserting into that array shifts these
    	// mappings.
    	DOJO_TO_CEA_VERSIONS.put("1.3.1", CEA_VERSIONS[0]);
    	DOJO_TO_CEA_VERSIONS.put("1.3.2", CEA_VERSIONS[1]);
    	DOJO_TO_CEA_VERSIONS.put("1.4.2", CEA_VERSIONS[3]);
    	DOJO_TO_CEA_VERSIONS.put("1.5.0", CEA_VERSIONS[6]);
    }


    /**
     * Fields stay at UNKNOWN only when built with the no-argument constructor and never set.
     */
    private short major = UNKNOWN;
	private short minor = UNKNOWN;
	private short service = UNKNOWN;
	private short qualifier = UNKNOWN;
	
	public CeaWidgetVersion() {
	}
	
	public CeaWidgetVersion(String version) {
		parse(version);
	}
	
	@Override
	public int compareTo(CeaWidgetVersion v) {
		if (major > v.getMajor()) {
			return 1;
		}
		if (major < v.getMajor()) {
			return -1;
		}
		if (minor > v.getMinor()) {
			return 1;
		}
		if (minor < v.getMinor()) {
			return -1;
		}
		if (service > v.getService()) {
			return 1;
		}
		if (service < v.getService()) {
			return -1;
		}
		if (qualifier > v.getQualifier()) {
			return 1;
		}
		if (qualifier < v.getQualifier()) {
			return -1;
		}
		return 0;
	}
	
	/**
	 * hashCode is not overridden, so equal versions may hash differently in hash-based
	 * collections.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CeaWidgetVersion)) {
			return false;
		}
		CeaWidgetVersion other = (CeaWidgetVersion) o;
		if (getMajor() == other.getMajor() &&
				getMinor() == other.getMinor() &&
				getService() == other.getService() &&
				getQualifier() == other.getQualifier()) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return The major version number of Cea Widget that was taken from this version.
	 */
	public short getMajor() {
		return major;
	}

	
	/**
	 * @return The minor version number of Cea Widget that was taken from this version.
	 */
	public short getMinor() {
		return minor;
	}
	/**
	 * @return The qualifier number of Cea Widget that was taken from this version.
	 */
	public short getQualifier() {
		return qualifier;
	}
	
	/**
	 * @return The service number of Cea Widget that was taken from this version.
	 */
	public short getService() {
		return service;
	}
	
	private void parse(String ceaVersion) throws IllegalArgumentException {
		// Null or empty input is rejected before trimming, so a blank string of spaces reaches the
		// split instead.
		if ((ceaVersion == null) || (ceaVersion.equals(""))) {
			throw new IllegalArgumentException(Messages.CeaWidgetVersion_wrongformat);
		}

		ceaVersion = ceaVersion.trim();
		String[] versions = ceaVersion.split("\\.");
		// Exactly four parts are required; "1.3.1" is rejected.
		if (versions.length != 4) {
			throw new IllegalArgumentException(Messages.CeaWidgetVersion_wrongformat);
		}
		
		// Non-numeric parts, or values beyond the short range such as 40000, throw
		// NumberFormatException.
		this.major = Short.parseShort(versions[0]);
		this.minor = Short.parseShort(versions[1]);
		this.service = Short.parseShort(versions[2]);
		this.qualifier = Short.parseShort(versions[3]);
	}
	
	public void setMajor(short major) {
		this.major = major;
	}
	
	public void setMinor(short minor) {
		this.minor = minor;
	}

	public void setQualifier(short qualifier) {
		this.qualifier = qualifier;
	}

	public void setService(short service) {
		this.service = service;
	}
	
	@Override
	public String toString() {
		return new StringBuilder()
			.append(getMajor()).append(".")
			.append(getMinor()).append(".")
			.append(getService()).append(".")
			.append(getQualifier()).toString();
	}
}
