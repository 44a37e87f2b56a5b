/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The ConditionOperator enumeration of the MFS model. */
public final class MFSConditionOperator extends AbstractEnumerator {
	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int GREATER_THAN = 2;
	public static final int GREATER_THAN_OR_EQUAL = 3;
	public static final int LESS_THAN = 4;
	public static final int LESS_THAN_OR_EQUAL = 5;

	public static final MFSConditionOperator EQUAL_LITERAL = new MFSConditionOperator(EQUAL, "equal");
	public static final MFSConditionOperator NOT_EQUAL_LITERAL = new MFSConditionOperator(NOT_EQUAL, "notEqual");
	public static final MFSConditionOperator GREATER_THAN_LITERAL = new MFSConditionOperator(GREATER_THAN, "greaterThan");
	public static final MFSConditionOperator GREATER_THAN_OR_EQUAL_LITERAL = new MFSConditionOperator(GREATER_THAN_OR_EQUAL, "greaterThanOrEqual");
	public static final MFSConditionOperator LESS_THAN_LITERAL = new MFSConditionOperator(LESS_THAN, "lessThan");
	public static final MFSConditionOperator LESS_THAN_OR_EQUAL_LITERAL = new MFSConditionOperator(LESS_THAN_OR_EQUAL, "lessThanOrEqual");

	private static final MFSConditionOperator[] VALUES_ARRAY = new MFSConditionOperator[] { EQUAL_LITERAL, NOT_EQUAL_LITERAL, GREATER_THAN_LITERAL, GREATER_THAN_OR_EQUAL_LITERAL, LESS_THAN_LITERAL, LESS_THAN_OR_EQUAL_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSConditionOperator get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSConditionOperator getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSConditionOperator get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSConditionOperator(int value, String name) {
		super(value, name);
	}
}
