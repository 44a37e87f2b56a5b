/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The Highlighting enumeration of the MFS model. */
public final class MFSHighlighting extends AbstractEnumerator {
	public static final int DEFAULT = 0;
	public static final int BLINK = 1;
	public static final int REVERSE = 2;
	public static final int UNDERLINE = 3;

	public static final MFSHighlighting DEFAULT_LITERAL = new MFSHighlighting(DEFAULT, "default");
	public static final MFSHighlighting BLINK_LITERAL = new MFSHighlighting(BLINK, "blink");
	public static final MFSHighlighting REVERSE_LITERAL = new MFSHighlighting(REVERSE, "reverse");
	public static final MFSHighlighting UNDERLINE_LITERAL = new MFSHighlighting(UNDERLINE, "underline");

	private static final MFSHighlighting[] VALUES_ARRAY = new MFSHighlighting[] { DEFAULT_LITERAL, BLINK_LITERAL, REVERSE_LITERAL, UNDERLINE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSHighlighting get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSHighlighting getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSHighlighting get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSHighlighting(int value, String name) {
		super(value, name);
	}
}
