/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The figurative constant of a VALUE clause. */
public final class COBOLInitialValueKind extends AbstractEnumerator {
	public static final int STRING_VALUE = 0;
	public static final int LOW_VALUE = 1;
	public static final int HIGH_VALUE = 2;
	public static final int ZEROS = 3;
	public static final int QUOTES = 4;
	public static final int NULLS = 5;
	public static final int ALL = 6;
	public static final int SPACES = 7;

	public static final COBOLInitialValueKind STRING_VALUE_LITERAL = new COBOLInitialValueKind(STRING_VALUE, "string_value"); //$NON-NLS-1$
	public static final COBOLInitialValueKind LOW_VALUE_LITERAL = new COBOLInitialValueKind(LOW_VALUE, "low_value"); //$NON-NLS-1$
	public static final COBOLInitialValueKind HIGH_VALUE_LITERAL = new COBOLInitialValueKind(HIGH_VALUE, "high_value"); //$NON-NLS-1$
	public static final COBOLInitialValueKind ZEROS_LITERAL = new COBOLInitialValueKind(ZEROS, "zeros"); //$NON-NLS-1$
	public static final COBOLInitialValueKind QUOTES_LITERAL = new COBOLInitialValueKind(QUOTES, "quotes"); //$NON-NLS-1$
	public static final COBOLInitialValueKind NULLS_LITERAL = new COBOLInitialValueKind(NULLS, "nulls"); //$NON-NLS-1$
	public static final COBOLInitialValueKind ALL_LITERAL = new COBOLInitialValueKind(ALL, "all"); //$NON-NLS-1$
	public static final COBOLInitialValueKind SPACES_LITERAL = new COBOLInitialValueKind(SPACES, "spaces"); //$NON-NLS-1$

	private COBOLInitialValueKind(int value, String name) {
		super(value, name);
	}
}
