package com.ibm.etools.umlx.cobol.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Open Mode</b></em>':
 * the mode a COBOL OPEN statement opens its file in.
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getOpenMode()
 * @model
 * @generated
 */
public final class OpenMode extends AbstractEnumerator {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final int INPUT = 0;

	public static final int OUTPUT = 1;

	public static final int INPUT_OUTPUT = 2;

	public static final int EXTEND = 3;

	public static final OpenMode INPUT_LITERAL = new OpenMode(INPUT, "Input", "Input"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final OpenMode OUTPUT_LITERAL = new OpenMode(OUTPUT, "Output", "Output"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final OpenMode INPUT_OUTPUT_LITERAL = new OpenMode(INPUT_OUTPUT, "InputOutput", "InputOutput"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final OpenMode EXTEND_LITERAL = new OpenMode(EXTEND, "Extend", "Extend"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final OpenMode[] VALUES_ARRAY =
		new OpenMode[] {
			INPUT_LITERAL,
			OUTPUT_LITERAL,
			INPUT_OUTPUT_LITERAL,
			EXTEND_LITERAL,
		};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static OpenMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OpenMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static OpenMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OpenMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static OpenMode get(int value) {
		switch (value) {
			case INPUT: return INPUT_LITERAL;
			case OUTPUT: return OUTPUT_LITERAL;
			case INPUT_OUTPUT: return INPUT_OUTPUT_LITERAL;
			case EXTEND: return EXTEND_LITERAL;
		}
		return null;
	}

	private OpenMode(int value, String name, String literal) {
		super(value, name, literal);
	}

} //OpenMode
