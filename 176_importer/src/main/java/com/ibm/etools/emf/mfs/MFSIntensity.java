/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Intensity enumeration of the MFS model. */
public final class MFSIntensity extends AbstractEnumerator {
	public static final int NORMAL = 0;
	public static final int HIGH = 1;
	public static final int NONDISPLAYABLE = 2;

	public static final MFSIntensity NORMAL_LITERAL = new MFSIntensity(NORMAL, "normal");
	public static final MFSIntensity HIGH_LITERAL = new MFSIntensity(HIGH, "high");
	public static final MFSIntensity NONDISPLAYABLE_LITERAL = new MFSIntensity(NONDISPLAYABLE, "nondisplayable");

	private static final MFSIntensity[] VALUES_ARRAY = new MFSIntensity[] { NORMAL_LITERAL, HIGH_LITERAL, NONDISPLAYABLE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSIntensity get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSIntensity getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSIntensity get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSIntensity(int value, String name) {
		super(value, name);
	}
}
