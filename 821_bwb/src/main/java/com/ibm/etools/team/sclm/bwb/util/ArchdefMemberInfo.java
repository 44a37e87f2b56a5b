package com.ibm.etools.team.sclm.bwb.util;

/**
 * One member reference of an architecture definition (ARCHDEF): the keyword that includes it (for
 * example INCLD or INCL), the member's short name and type, and its long name (the short name
 * where the member has none).
 */
public class ArchdefMemberInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final String header;

	private final String shortName;

	private final String type;

	private final String longName;

	public ArchdefMemberInfo(String header, String shortName, String type, String longName) {
		this.header = header;
		this.shortName = shortName;
		this.type = type;
		this.longName = longName == null ? shortName : longName;
	}

	/** The ARCHDEF keyword of the reference. */
	public String getHeader() {
		return header;
	}

	public String getShortName() {
		return shortName;
	}

	public String getType() {
		return type;
	}

	public String getLongName() {
		return longName;
	}

	/** Equal when keyword, name and type are the same (ignoring case and blanks). */
	public boolean equals(Object o) {
		if (!(o instanceof ArchdefMemberInfo)) {
			return false;
		}
		ArchdefMemberInfo other = (ArchdefMemberInfo) o;
		return same(header, other.header) && same(shortName, other.shortName) && same(type, other.type);
	}

	public int hashCode() {
		return key(header).hashCode() ^ key(shortName).hashCode() ^ key(type).hashCode();
	}

	private static String key(String s) {
		return s == null ? "" : s.trim().toUpperCase(); //$NON-NLS-1$
	}

	private static boolean same(String a, String b) {
		return key(a).equals(key(b));
	}

	public String toString() {
		return key(header) + " " + key(shortName) + " " + key(type); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
