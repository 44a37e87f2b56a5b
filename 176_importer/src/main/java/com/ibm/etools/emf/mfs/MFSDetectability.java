/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Detectability enumeration of the MFS model. */
public final class MFSDetectability extends AbstractEnumerator {
	public static final int DEFERRED = 0;
	public static final int IMMEDIATE = 1;
	public static final int NONDETECTABLE = 2;

	public static final MFSDetectability DEFERRED_LITERAL = new MFSDetectability(DEFERRED, "deferred");
	public static final MFSDetectability IMMEDIATE_LITERAL = new MFSDetectability(IMMEDIATE, "immediate");
	public static final MFSDetectability NONDETECTABLE_LITERAL = new MFSDetectability(NONDETECTABLE, "nondetectable");

	private static final MFSDetectability[] VALUES_ARRAY = new MFSDetectability[] { DEFERRED_LITERAL, IMMEDIATE_LITERAL, NONDETECTABLE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSDetectability get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSDetectability getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSDetectability get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSDetectability(int value, String name) {
		super(value, name);
	}
}
