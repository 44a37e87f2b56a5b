/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Color enumeration of the MFS model. */
public final class MFSColor extends AbstractEnumerator {
	public static final int BLUE = 0;
	public static final int RED = 1;
	public static final int GREEN = 2;
	public static final int PINK = 3;
	public static final int TURQUOISE = 4;
	public static final int YELLOW = 5;
	public static final int DEFAULT = 6;
	public static final int NEUTRAL = 7;

	public static final MFSColor BLUE_LITERAL = new MFSColor(BLUE, "blue");
	public static final MFSColor RED_LITERAL = new MFSColor(RED, "red");
	public static final MFSColor GREEN_LITERAL = new MFSColor(GREEN, "green");
	public static final MFSColor PINK_LITERAL = new MFSColor(PINK, "pink");
	public static final MFSColor TURQUOISE_LITERAL = new MFSColor(TURQUOISE, "turquoise");
	public static final MFSColor YELLOW_LITERAL = new MFSColor(YELLOW, "yellow");
	public static final MFSColor DEFAULT_LITERAL = new MFSColor(DEFAULT, "default");
	public static final MFSColor NEUTRAL_LITERAL = new MFSColor(NEUTRAL, "neutral");

	private static final MFSColor[] VALUES_ARRAY = new MFSColor[] { BLUE_LITERAL, RED_LITERAL, GREEN_LITERAL, PINK_LITERAL, TURQUOISE_LITERAL, YELLOW_LITERAL, DEFAULT_LITERAL, NEUTRAL_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSColor get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSColor getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSColor get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSColor(int value, String name) {
		super(value, name);
	}
}
