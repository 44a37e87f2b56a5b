/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The FormatType enumeration of the MFS model. */
public final class MFSFormatType extends AbstractEnumerator {
	public static final int INPUT = 0;
	public static final int OUTPUT = 1;
	public static final int INOUT = 2;

	public static final MFSFormatType INPUT_LITERAL = new MFSFormatType(INPUT, "input");
	public static final MFSFormatType OUTPUT_LITERAL = new MFSFormatType(OUTPUT, "output");
	public static final MFSFormatType INOUT_LITERAL = new MFSFormatType(INOUT, "inout");

	private static final MFSFormatType[] VALUES_ARRAY = new MFSFormatType[] { INPUT_LITERAL, OUTPUT_LITERAL, INOUT_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSFormatType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSFormatType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSFormatType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSFormatType(int value, String name) {
		super(value, name);
	}
}
