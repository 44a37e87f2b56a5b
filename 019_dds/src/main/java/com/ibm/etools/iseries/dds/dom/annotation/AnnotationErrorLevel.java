/*
 * Fixed enumeration of the four error levels an annotation can carry, built on EMF's
 * AbstractEnumerator, with lookups by literal text, by name and by integer value.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'AnnotationErrorLevel' enumeration of the DDS model.
 */
public final class AnnotationErrorLevel extends AbstractEnumerator {

	public static final int VALID = 0;
	public static final int DEPRECATED = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;

	/**
	 * Each literal passes the same string as name and literal, so get(String) and getByName accept
	 * exactly the same inputs; for example "WARNING" returns WARNING_LITERAL from both.
	 */
	public static final AnnotationErrorLevel VALID_LITERAL = new AnnotationErrorLevel(VALID, "VALID", "VALID");
	public static final AnnotationErrorLevel DEPRECATED_LITERAL = new AnnotationErrorLevel(DEPRECATED, "DEPRECATED", "DEPRECATED");
	public static final AnnotationErrorLevel WARNING_LITERAL = new AnnotationErrorLevel(WARNING, "WARNING", "WARNING");
	public static final AnnotationErrorLevel ERROR_LITERAL = new AnnotationErrorLevel(ERROR, "ERROR", "ERROR");

	/**
	 * Array order matches the int values 0 to 3, but every lookup scans the array rather than
	 * indexing it.
	 */
	private static final AnnotationErrorLevel[] VALUES_ARRAY = new AnnotationErrorLevel[] {
		VALID_LITERAL, DEPRECATED_LITERAL, WARNING_LITERAL, ERROR_LITERAL,
	};

	/**
	 * Read-only view over the array; calls that would change the list throw
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static AnnotationErrorLevel get(String literal) {
		// A null argument matches nothing, because equals(null) is false, so the method returns
		// null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static AnnotationErrorLevel getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static AnnotationErrorLevel get(int value) {
		// An out-of-range value such as 7 matches no entry and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The private constructor means these four instances are the only ones, so literals can be
	 * compared with ==.
	 */
	private AnnotationErrorLevel(int value, String name, String literal) {
		super(value, name, literal);
	}
}
