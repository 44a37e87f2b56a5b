package com.ibm.etools.mapping.maplang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Destination Kind</b></em>'.
 * <p>
 * The destination of the default value can be the source document or the transformed document.
 * </p>
 *  
 */
public final class DestinationKind extends AbstractEnumerator {
	/**
	 * The '<em><b>Source</b></em>' literal value.
	 * 
	 * @see #SOURCE_LITERAL
	 *  
	 */
	public static final int SOURCE = 0;

	/**
	 * The '<em><b>Target</b></em>' literal value.
	 * 
	 * @see #TARGET_LITERAL
	 *  
	 */
	public static final int TARGET = 1;

	/**
	 * The '<em><b>Source</b></em>' literal object.
	 * 
	 * @see #SOURCE
	 *  
	 */
	public static final DestinationKind SOURCE_LITERAL = new DestinationKind(SOURCE, "source", "source");

	/**
	 * The '<em><b>Target</b></em>' literal object.
	 * 
	 * @see #TARGET
	 *  
	 */
	public static final DestinationKind TARGET_LITERAL = new DestinationKind(TARGET, "target", "target");

	/**
	 * An array of all the '<em><b>Destination Kind</b></em>' enumerators.
	 *  
	 */
	private static final DestinationKind[] VALUES_ARRAY = new DestinationKind[] { SOURCE_LITERAL, TARGET_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Destination Kind</b></em>' enumerators.
	 *  
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Destination Kind</b></em>' literal with the specified literal value.
	 * 
	 * @param literal
	 *            Enumeration literal
	 * @return Destination kind literal
	 *  
	 */
	public static DestinationKind get(String literal) {
		// Matches against toString(), which AbstractEnumerator returns as the literal, not the
		// name.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DestinationKind result = VALUES_ARRAY[i];
			// A null literal simply matches nothing, so the method returns null instead of
			// throwing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// No literal matched; callers must check for null.
		return null;
	}

	/**
	 * Returns the '<em><b>Destination Kind</b></em>' literal with the specified name.
	 * 
	 * @param name
	 *            Enumeration literal name
	 * @return Destination kind literal
	 *  
	 */
	public static DestinationKind getByName(String name) {
		// Here the literal and the name are both "source" or "target", so both lookups give the
		// same answer today.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DestinationKind result = VALUES_ARRAY[i];
			// A null name falls through to null, since equals is called on the stored name.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Destination Kind</b></em>' literal with the specified integer value.
	 * 
	 * @param value
	 *            Enumeration value
	 * @return Destination kind literal
	 *  
	 */
	public static DestinationKind get(int value) {
		// The cases use the int constants, so SOURCE (0) gives SOURCE_LITERAL and TARGET (1) gives
		// TARGET_LITERAL.
		switch (value) {
			case SOURCE :
				return SOURCE_LITERAL;
			case TARGET :
				return TARGET_LITERAL;
		}
		// Any other value, such as 2 or -1, returns null and not an exception.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * 
	 * @param value
	 *            Enumeration value
	 * @param name
	 *            Enumeration name
	 * @param literal
	 *            Enumeration literal
	 *  
	 */
	private DestinationKind(int value, String name, String literal) {
		// The constructor is private, so SOURCE_LITERAL and TARGET_LITERAL are the only instances
		// and identity comparison is enough.
		super(value, name, literal);
	}

} //DestinationKind
