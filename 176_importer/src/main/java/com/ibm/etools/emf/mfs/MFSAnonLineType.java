/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui),
 * which keeps a source file as an MFSFile: its statements and the lines that are no MFS statement, in order.
 */
package com.ibm.etools.emf.mfs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kind of a source line that is no MFS statement: a comment, an EQU or COPY directive, or another line. */
public final class MFSAnonLineType extends AbstractEnumerator {
	public static final int UNKNOWN = 0;
	public static final int COMMENT = 1;
	public static final int EQU_DIRECTIVE = 2;
	public static final int COPY_DIRECTIVE = 3;

	public static final MFSAnonLineType UNKNOWN_LITERAL = new MFSAnonLineType(UNKNOWN, "unknown");
	public static final MFSAnonLineType COMMENT_LITERAL = new MFSAnonLineType(COMMENT, "comment");
	public static final MFSAnonLineType EQU_DIRECTIVE_LITERAL = new MFSAnonLineType(EQU_DIRECTIVE, "EQUDirective");
	public static final MFSAnonLineType COPY_DIRECTIVE_LITERAL = new MFSAnonLineType(COPY_DIRECTIVE, "COPYDirective");

	private static final MFSAnonLineType[] VALUES_ARRAY = new MFSAnonLineType[] { UNKNOWN_LITERAL, COMMENT_LITERAL,
			EQU_DIRECTIVE_LITERAL, COPY_DIRECTIVE_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static MFSAnonLineType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].toString().equals(literal))
				return VALUES_ARRAY[i];
		return null;
	}

	/** The literal of the given value, or null. */
	public static MFSAnonLineType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			if (VALUES_ARRAY[i].getValue() == value)
				return VALUES_ARRAY[i];
		return null;
	}

	private MFSAnonLineType(int value, String name) {
		super(value, name);
	}
}
