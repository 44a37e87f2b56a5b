/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Validation enumeration of the MFS model. */
public final class MFSValidation extends AbstractEnumerator {
	public static final int DEFAULT_VALIDATION = 0;
	public static final int MANDATORY_FILL = 1;
	public static final int MANDATORY_FIELD = 2;
	public static final int BOTH = 3;

	public static final MFSValidation DEFAULT_VALIDATION_LITERAL = new MFSValidation(DEFAULT_VALIDATION, "defaultValidation");
	public static final MFSValidation MANDATORY_FILL_LITERAL = new MFSValidation(MANDATORY_FILL, "mandatoryFill");
	public static final MFSValidation MANDATORY_FIELD_LITERAL = new MFSValidation(MANDATORY_FIELD, "mandatoryField");
	public static final MFSValidation BOTH_LITERAL = new MFSValidation(BOTH, "both");

	private static final MFSValidation[] VALUES_ARRAY = new MFSValidation[] { DEFAULT_VALIDATION_LITERAL, MANDATORY_FILL_LITERAL, MANDATORY_FIELD_LITERAL, BOTH_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSValidation get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSValidation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSValidation get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSValidation(int value, String name) {
		super(value, name);
	}
}
