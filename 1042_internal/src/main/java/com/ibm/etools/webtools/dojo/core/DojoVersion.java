package com.ibm.etools.webtools.dojo.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A Dojo toolkit version ("1.2.0", "1.7", "1.10.4-rc1"): numeric parts compared in turn, a missing
 * part counting as 0; a qualifier after the numbers is kept in toString only.
 */
public class DojoVersion implements Comparable<DojoVersion> {

	private final int[] parts;
	private final String text;

	public DojoVersion(String version) {
		text = version == null ? "" : version.trim(); //$NON-NLS-1$
		List<Integer> numbers = new ArrayList<Integer>();
		for (String piece : text.split("\\.")) { //$NON-NLS-1$
			int end = 0;
			while (end < piece.length() && Character.isDigit(piece.charAt(end))) {
				end++;
			}
			if (end == 0) {
				break;
			}
			numbers.add(Integer.valueOf(piece.substring(0, end)));
			if (end < piece.length()) {
				break; // qualifier
			}
		}
		parts = new int[numbers.size()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = numbers.get(i).intValue();
		}
	}

	private int part(int i) {
		return i < parts.length ? parts[i] : 0;
	}

	/** @return the major version number (the first part), 0 when absent */
	public short getMajor() {
		return (short) part(0);
	}

	/** @return the minor version number (the second part), 0 when absent */
	public short getMinor() {
		return (short) part(1);
	}

	/** -1, 0 or 1 as this version is older than, the same as or newer than the other. */
	public int compareTo(DojoVersion other) {
		int n = Math.max(parts.length, other.parts.length);
		for (int i = 0; i < n; i++) {
			if (part(i) != other.part(i)) {
				return part(i) < other.part(i) ? -1 : 1;
			}
		}
		return 0;
	}

	/** As {@link #compareTo(DojoVersion)}, against a version given as text ("1.7.0.0"). */
	public int compareTo(String other) {
		return compareTo(new DojoVersion(other));
	}

	public boolean equals(Object o) {
		return o instanceof DojoVersion && compareTo((DojoVersion) o) == 0;
	}

	public int hashCode() {
		return 31 * (31 * part(0) + part(1)) + part(2);
	}

	public String toString() {
		return text;
	}
}
