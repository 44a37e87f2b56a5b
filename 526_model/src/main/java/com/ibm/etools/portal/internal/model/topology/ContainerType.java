package com.ibm.etools.portal.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kind of a layout container: 0 a row, 1 a column (the callers' values).
 */
public final class ContainerType extends AbstractEnumerator {
	public static final int ROW = 0;

	public static final int COLUMN = 1;

	public static final ContainerType ROW_LITERAL = new ContainerType(ROW, "row"); //$NON-NLS-1$

	public static final ContainerType COLUMN_LITERAL = new ContainerType(COLUMN, "column"); //$NON-NLS-1$

	private static final ContainerType[] VALUES_ARRAY = new ContainerType[] {
		ROW_LITERAL,
		COLUMN_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static ContainerType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static ContainerType get(int value) {
		switch (value) {
		case ROW: return ROW_LITERAL;
		case COLUMN: return COLUMN_LITERAL;
		}
		return null;
	}

	private ContainerType(int value, String name) {
		super(value, name);
	}
}
