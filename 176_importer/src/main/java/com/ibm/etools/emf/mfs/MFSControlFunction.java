/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The ControlFunction enumeration of the MFS model. */
public final class MFSControlFunction extends AbstractEnumerator {
	/**
	 * These codes 0 to 6 are the values the literals carry; get(int) maps a code back to its
	 * literal.
	 */
	public static final int NO_FUNCTION = 0;
	public static final int NEXT_PHYSICAL_PAGE = 1;
	public static final int NEXT_MESSAGE = 2;
	public static final int NEXT_MESSAGE_PROTECTED = 3;
	public static final int NEXT_LOGICAL_PAGE = 4;
	public static final int LOGICAL_PAGE_REQUEST = 5;
	public static final int END_MULTIPLE_PHYSICAL_PAGE_INPUT = 6;

	/**
	 * Each literal pairs a code with a camel-case name, and AbstractEnumerator's toString returns
	 * that name, so get(String) and getByName match the same text, such as "nextMessage".
	 */
	public static final MFSControlFunction NO_FUNCTION_LITERAL = new MFSControlFunction(NO_FUNCTION, "noFunction");
	public static final MFSControlFunction NEXT_PHYSICAL_PAGE_LITERAL = new MFSControlFunction(NEXT_PHYSICAL_PAGE, "nextPhysicalPage");
	public static final MFSControlFunction NEXT_MESSAGE_LITERAL = new MFSControlFunction(NEXT_MESSAGE, "nextMessage");
	public static final MFSControlFunction NEXT_MESSAGE_PROTECTED_LITERAL = new MFSControlFunction(NEXT_MESSAGE_PROTECTED, "nextMessageProtected");
	public static final MFSControlFunction NEXT_LOGICAL_PAGE_LITERAL = new MFSControlFunction(NEXT_LOGICAL_PAGE, "nextLogicalPage");
	public static final MFSControlFunction LOGICAL_PAGE_REQUEST_LITERAL = new MFSControlFunction(LOGICAL_PAGE_REQUEST, "logicalPageRequest");
	public static final MFSControlFunction END_MULTIPLE_PHYSICAL_PAGE_INPUT_LITERAL = new MFSControlFunction(END_MULTIPLE_PHYSICAL_PAGE_INPUT, "endMultiplePhysicalPageInput");

	/**
	 * The array lists the literals in code order, so each literal's index equals its value, though
	 * the lookups below scan instead of indexing.
	 */
	private static final MFSControlFunction[] VALUES_ARRAY = new MFSControlFunction[] { NO_FUNCTION_LITERAL, NEXT_PHYSICAL_PAGE_LITERAL, NEXT_MESSAGE_LITERAL, NEXT_MESSAGE_PROTECTED_LITERAL, NEXT_LOGICAL_PAGE_LITERAL, LOGICAL_PAGE_REQUEST_LITERAL, END_MULTIPLE_PHYSICAL_PAGE_INPUT_LITERAL };

	/**
	 * This is a read-only view of the array, so calling add or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSControlFunction get(String literal) {
		// This is a linear scan over the seven literals; a null argument finds no match and yields
		// null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSControlFunction getByName(String name) {
		// A name must match exactly, case included, so "NextMessage" returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSControlFunction get(int value) {
		// For example, get(4) returns NEXT_LOGICAL_PAGE_LITERAL, while get(7) or any negative code
		// returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	/**
	 * The private constructor keeps the seven constants the only instances, so callers can compare
	 * literals with ==.
	 */
	private MFSControlFunction(int value, String name) {
		super(value, name);
	}
}
