/*
 * Defines a fixed set of mark states for table rows, each pairing an int code that is written to a
 * stream with a name shown by toString, and the private constructor allows no other instances.
 */
package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represent Mark State of a table row.
 */
public class MarkSweep implements IDependencyGraphConstants {

	/* Values must remain unchanged for file format */
	public static final MarkSweep UNINITIALIZED = new MarkSweep(0, "UNINITIALIZED");

	public static final MarkSweep ADDED = new MarkSweep(1, "ADDED");
	public static final MarkSweep CLOSED = new MarkSweep(2, "CLOSED");
	public static final MarkSweep CLOSING = new MarkSweep(3, "CLOSING");
	public static final MarkSweep REMOVED = new MarkSweep(4, "REMOVED");
	public static final MarkSweep UNCHANGED = new MarkSweep(5, "UNCHANGED");
	public static final MarkSweep UPDATED = new MarkSweep(6, "UPDATED");
	public static final MarkSweep SIGNATURE = new MarkSweep(7, "SIGNATURE");

	private final int value;
	private final String name;

	private MarkSweep(final int val, final String name) {
		this.value = val;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Returns the shared constant instead of a new object, so callers can compare with ==, as the
	 * table search does against CLOSED; any code other than CLOSED's reads back as UNINITIALIZED.
	 */
	public static MarkSweep read(final DataInputStream istr) throws IOException {
		final int i = istr.readInt();
		if (i == CLOSED.value) {
			return CLOSED;
		}
		return UNINITIALIZED;
	}

	/**
	 * Writes only the four-byte int code, not the name.
	 */
	public void write(final DataOutputStream ostr) throws IOException {
		ostr.writeInt(value);
	}
}
