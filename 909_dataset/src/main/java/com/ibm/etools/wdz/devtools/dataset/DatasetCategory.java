/*
 * Defines the two data set kinds as fixed singleton literals, QSAM with value 0 and VSAM with
 * value 1, each with the same name and literal text, and looks them up by either or by value.
 */
package com.ibm.etools.wdz.devtools.dataset;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The literals of the enumeration '<em><b>DatasetCategory</b></em>'.
 */
public final class DatasetCategory extends AbstractEnumerator {
	public static final int QSAM = 0;

	public static final DatasetCategory QSAM_LITERAL = new DatasetCategory(QSAM, "QSAM", "QSAM");

	public static final int VSAM = 1;

	public static final DatasetCategory VSAM_LITERAL = new DatasetCategory(VSAM, "VSAM", "VSAM");

	/**
	 * Kept in value order; VALUES exposes the same order read-only.
	 */
	private static final DatasetCategory[] VALUES_ARRAY = new DatasetCategory[] { QSAM_LITERAL, VSAM_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with that name or literal text, or null. */
	public static DatasetCategory get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	public static DatasetCategory getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Compares getName exactly, so getByName("VSAM") returns VSAM_LITERAL and
			// getByName("vsam") returns null.
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/** The literal with that value, or null. */
	public static DatasetCategory get(int value) {
		// Values other than 0 and 1 return null rather than throwing.
		switch (value) {
		case QSAM:
			return QSAM_LITERAL;
		case VSAM:
			return VSAM_LITERAL;
		}
		return null;
	}

	private DatasetCategory(int value, String name, String literal) {
		super(value, name, literal);
	}
}
