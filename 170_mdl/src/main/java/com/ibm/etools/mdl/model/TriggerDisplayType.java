package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Trigger Display Type</b></em>',
 * and utility methods for working with them.
 */
public final class TriggerDisplayType extends AbstractEnumerator {
	/**
	 * The '<em><b>BUTTON</b></em>' literal value.
	 */
	public static final int BUTTON = 0;

	/**
	 * The '<em><b>LINK</b></em>' literal value.
	 */
	public static final int LINK = 1;

	/**
	 * The '<em><b>KEY EVENT</b></em>' literal value.
	 */
	public static final int KEY_EVENT = 2;

	/**
	 * The '<em><b>BUTTON</b></em>' literal object.
	 * @see #BUTTON
	 */
	public static final TriggerDisplayType BUTTON_LITERAL = new TriggerDisplayType(BUTTON, "BUTTON");

	/**
	 * The '<em><b>LINK</b></em>' literal object.
	 * @see #LINK
	 */
	public static final TriggerDisplayType LINK_LITERAL = new TriggerDisplayType(LINK, "LINK");

	/**
	 * The '<em><b>KEY EVENT</b></em>' literal object.
	 * @see #KEY_EVENT
	 */
	public static final TriggerDisplayType KEY_EVENT_LITERAL = new TriggerDisplayType(KEY_EVENT, "KEY_EVENT");

	/**
	 * An array of all the '<em><b>Trigger Display Type</b></em>' enumerators.
	 */
	private static final TriggerDisplayType[] VALUES_ARRAY = new TriggerDisplayType[]{BUTTON_LITERAL, LINK_LITERAL, KEY_EVENT_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Trigger Display Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Trigger Display Type</b></em>' literal with the specified string value.
	 */
	public static TriggerDisplayType get(String string) {
		// Names are matched exactly, underscore included, so "KEY_EVENT" matches while "KEY EVENT"
		// and "key_event" do not.
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			TriggerDisplayType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		// Null or an unrecognised name returns null, so callers must check before use.
		return null;
	}

	/**
	 * Returns the '<em><b>Trigger Display Type</b></em>' literal with the specified integer value.
	 */
	public static TriggerDisplayType get(int value) {
		// BUTTON is 0, LINK is 1 and KEY_EVENT is 2, and each returns its single shared literal.
		switch (value) {
			case BUTTON:
				return BUTTON_LITERAL;
			case LINK:
				return LINK_LITERAL;
			case KEY_EVENT:
				return KEY_EVENT_LITERAL;
		}
		// Any other int, such as 3 or -1, gives null rather than an exception.
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private TriggerDisplayType(int value, String string) {
		// Private, so only the three literals above exist and == comparisons between them hold.
		super(value, string);
	}

}
