/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The MessageType enumeration of the MFS model. */
public final class MFSMessageType extends AbstractEnumerator {
	public static final int INPUT = 0;
	public static final int OUTPUT = 1;

	public static final MFSMessageType INPUT_LITERAL = new MFSMessageType(INPUT, "input");
	public static final MFSMessageType OUTPUT_LITERAL = new MFSMessageType(OUTPUT, "output");

	private static final MFSMessageType[] VALUES_ARRAY = new MFSMessageType[] { INPUT_LITERAL, OUTPUT_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSMessageType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given name, or null. */
	public static MFSMessageType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getName().equals(name))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSMessageType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSMessageType(int value, String name) {
		super(value, name);
	}
}
