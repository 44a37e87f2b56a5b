/*
 * Fixes six routine kinds as singleton instances and offers three lookups, by literal, by name and
 * by int value; each lookup returns null when nothing matches.
 */
package com.ibm.etools.mft.model.mfmap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kind of a mapping routine: which statement its mapping root generates (EMF enumerator: int constants equal each literal's index). */
public final class MappingRoutineType extends AbstractEnumerator {
	/**
	 * Each int constant equals the index of its literal in VALUES_ARRAY, and get(int) relies on
	 * that.
	 */
	public static final int MESSAGE = 0;
	public static final int EXTRACT = 1;
	public static final int DATA_INSERT = 2;
	public static final int DATA_DELETE = 3;
	public static final int DATA_UPDATE = 4;
	public static final int WAREHOUSE = 5;

	public static final MappingRoutineType MESSAGE_LITERAL = new MappingRoutineType(MESSAGE, "MESSAGE", "MESSAGE"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final MappingRoutineType EXTRACT_LITERAL = new MappingRoutineType(EXTRACT, "EXTRACT", "EXTRACT"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final MappingRoutineType DATA_INSERT_LITERAL = new MappingRoutineType(DATA_INSERT, "DATA_INSERT", "DATA_INSERT"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final MappingRoutineType DATA_DELETE_LITERAL = new MappingRoutineType(DATA_DELETE, "DATA_DELETE", "DATA_DELETE"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final MappingRoutineType DATA_UPDATE_LITERAL = new MappingRoutineType(DATA_UPDATE, "DATA_UPDATE", "DATA_UPDATE"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final MappingRoutineType WAREHOUSE_LITERAL = new MappingRoutineType(WAREHOUSE, "WAREHOUSE", "WAREHOUSE"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The order here must match the int constants: get(3) reads index 3 and yields
	 * DATA_DELETE_LITERAL.
	 */
	private static final MappingRoutineType[] VALUES_ARRAY = {
		MESSAGE_LITERAL,
		EXTRACT_LITERAL,
		DATA_INSERT_LITERAL,
		DATA_DELETE_LITERAL,
		DATA_UPDATE_LITERAL,
		WAREHOUSE_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MappingRoutineType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Compares against toString, which for an EMF enumerator is the literal. A null
			// argument matches nothing because equals(null) is false, so the loop finishes and
			// null is returned.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	public static MappingRoutineType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	public static MappingRoutineType get(int value) {
		// Uses a range check instead of a caught exception: get(6) and get(-1) both return null
		// rather than throwing.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	/**
	 * The constructor is private, so these six are the only instances and comparing them with ==
	 * works.
	 */
	private MappingRoutineType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
