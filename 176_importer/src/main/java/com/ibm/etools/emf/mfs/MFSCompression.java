/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Compression enumeration of the MFS model. */
public final class MFSCompression extends AbstractEnumerator {
	public static final int FIXED = 0;
	public static final int SHORT = 1;
	public static final int ALL = 2;

	public static final MFSCompression FIXED_LITERAL = new MFSCompression(FIXED, "fixed");
	public static final MFSCompression SHORT_LITERAL = new MFSCompression(SHORT, "short");
	public static final MFSCompression ALL_LITERAL = new MFSCompression(ALL, "all");

	private static final MFSCompression[] VALUES_ARRAY = new MFSCompression[] { FIXED_LITERAL, SHORT_LITERAL, ALL_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSCompression get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSCompression getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSCompression get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSCompression(int value, String name) {
		super(value, name);
	}
}
