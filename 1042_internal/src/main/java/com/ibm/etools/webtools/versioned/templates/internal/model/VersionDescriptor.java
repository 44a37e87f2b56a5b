package com.ibm.etools.webtools.versioned.templates.internal.model;

/**
 * A dotted version ("1.7", "1.6.1b2") that compares part by part: numbers numerically, then a
 * part's trailing text, a pre-release ("1.6.1b2" before "1.6.1"); missing parts count as 0.
 */
public class VersionDescriptor implements Comparable<VersionDescriptor> {

	private final String version;
	private final String[] parts;

	public VersionDescriptor(String version) {
		if (version == null) {
			throw new IllegalArgumentException("no version"); //$NON-NLS-1$
		}
		this.version = version.trim();
		this.parts = this.version.split("\\."); //$NON-NLS-1$
	}

	public int compareTo(VersionDescriptor other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			String a = i < parts.length ? parts[i] : "0"; //$NON-NLS-1$
			String b = i < other.parts.length ? other.parts[i] : "0"; //$NON-NLS-1$
			int c = Long.compare(number(a), number(b));
			if (c == 0) {
				String ta = a.substring(digits(a));
				String tb = b.substring(digits(b));
				// a text after the number marks a pre-release: "0b1" comes before "0"
				c = ta.isEmpty() || tb.isEmpty() ? tb.length() - ta.length() : ta.compareTo(tb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static int digits(String part) {
		int i = 0;
		while (i < part.length() && i < 18 && Character.isDigit(part.charAt(i))) {
			i++;
		}
		return i;
	}

	private static long number(String part) {
		int n = digits(part);
		return n == 0 ? 0 : Long.parseLong(part.substring(0, n));
	}

	public boolean equals(Object o) {
		return o instanceof VersionDescriptor && compareTo((VersionDescriptor) o) == 0;
	}

	public int hashCode() {
		return version.replaceAll("(\\.0+)+$", "").hashCode(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String toString() {
		return version;
	}
}
