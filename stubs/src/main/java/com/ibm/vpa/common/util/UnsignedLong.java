/*
 * Stand-in for the maker's profile library's com.ibm.vpa.common.util.UnsignedLong (not served): a 64-bit
 * unsigned value (addresses, offsets), with the members the tuning data code calls.
 */
package com.ibm.vpa.common.util;

public final class UnsignedLong extends Number implements Comparable<UnsignedLong> {
	private static final long serialVersionUID = 1L;
	/** An address that is not known (all bits set). */
	public static final UnsignedLong UNKNOWN = new UnsignedLong(-1L);

	private final long value;

	public UnsignedLong(long value) { this.value = value; }

	public static UnsignedLong valueOf(long value) { return new UnsignedLong(value); }

	public static UnsignedLong valueOf(String s, int radix) { return new UnsignedLong(Long.parseUnsignedLong(s.trim(), radix)); }

	public static UnsignedLong parseLong(String s, int radix) { return valueOf(s, radix); }

	/** The difference this - other, as a (wrapping) long. */
	public long sub(UnsignedLong other) { return value - other.value; }

	/** The sum this + other. */
	public UnsignedLong add(UnsignedLong other) { return new UnsignedLong(value + other.value); }

	/** The unsigned value as a double. */
	public double getValue() {
		return value >= 0 ? (double) value : (double) (value >>> 1) * 2.0 + (value & 1);
	}

	public long longValue() { return value; }
	public int intValue() { return (int) value; }
	public float floatValue() { return (float) getValue(); }
	public double doubleValue() { return getValue(); }

	public int compareTo(UnsignedLong o) { return Long.compareUnsigned(value, o.value); }

	public boolean equals(Object o) { return o instanceof UnsignedLong && ((UnsignedLong) o).value == value; }
	public int hashCode() { return Long.hashCode(value); }

	public String toHexString() { return Long.toHexString(value); }
	public String toString() { return Long.toUnsignedString(value); }
}
