/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The LineFormat enumeration of the MFS model. */
public final class MFSLineFormat extends AbstractEnumerator {
	public static final int DEFINED = 0;
	public static final int SPACE = 1;
	public static final int FLOAT = 2;

	public static final MFSLineFormat DEFINED_LITERAL = new MFSLineFormat(DEFINED, "defined");
	public static final MFSLineFormat SPACE_LITERAL = new MFSLineFormat(SPACE, "space");
	public static final MFSLineFormat FLOAT_LITERAL = new MFSLineFormat(FLOAT, "float");

	private static final MFSLineFormat[] VALUES_ARRAY = new MFSLineFormat[] { DEFINED_LITERAL, SPACE_LITERAL, FLOAT_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSLineFormat get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSLineFormat getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSLineFormat get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSLineFormat(int value, String name) {
		super(value, name);
	}
}
