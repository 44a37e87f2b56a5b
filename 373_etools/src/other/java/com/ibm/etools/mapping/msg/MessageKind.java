/*
 * Defines six fixed message kinds, each pairing an int code with a lowercase name, and looks a
 * kind up by name or by code, returning null when nothing matches.
 */
package com.ibm.etools.mapping.msg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MessageKind extends AbstractEnumerator {
	/**
	 * The codes run 0 to 5 and equal each literal's position in VALUES_ARRAY; get(int) uses them
	 * as its switch labels.
	 */
	public static final int ELEMENT             = 0;
	public static final int ATTRIBUTE           = 1;
	public static final int SIMPLE_TYPE         = 2;
	public static final int COMPLEX_TYPE        = 3;
	public static final int HEADERS_AND_BODY    = 4;
	public static final int PROPERTY_AND_BODY   = 5;
	public static final MessageKind ELEMENT_LITERAL           = new MessageKind(ELEMENT,           "element");
	public static final MessageKind ATTRIBUTE_LITERAL         = new MessageKind(ATTRIBUTE,         "attribute");
	public static final MessageKind SIMPLE_TYPE_LITERAL       = new MessageKind(SIMPLE_TYPE,       "simpleType");
	public static final MessageKind COMPLEX_TYPE_LITERAL      = new MessageKind(COMPLEX_TYPE,      "complexType");
	public static final MessageKind HEADERS_AND_BODY_LITERAL  = new MessageKind(HEADERS_AND_BODY,  "headersAndBody");
	public static final MessageKind PROPERTY_AND_BODY_LITERAL = new MessageKind(PROPERTY_AND_BODY, "propertyAndBody");
	/**
	 * This order sets the order of VALUES and the order in which get(String) searches.
	 */
	private static final MessageKind[] VALUES_ARRAY = {
		ELEMENT_LITERAL,
		ATTRIBUTE_LITERAL,
		SIMPLE_TYPE_LITERAL,
		COMPLEX_TYPE_LITERAL,
		HEADERS_AND_BODY_LITERAL,
		PROPERTY_AND_BODY_LITERAL,
	};
	/**
	 * Read-only view over the array, so callers cannot add, remove or reorder kinds.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	/**
	 * Compares each literal's name with case-sensitive equals; "complexType" gives
	 * COMPLEX_TYPE_LITERAL, while "Element" or null gives null.
	 */
	public static MessageKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	/**
	 * Any code outside 0 to 5, such as 6 or -1, matches no case and returns null.
	 */
	public static MessageKind get(int value) {
		switch (value) {
			case ELEMENT:
				return ELEMENT_LITERAL;
			case ATTRIBUTE:
				return ATTRIBUTE_LITERAL;
			case SIMPLE_TYPE:
				return SIMPLE_TYPE_LITERAL;
			case COMPLEX_TYPE:
				return COMPLEX_TYPE_LITERAL;
			case HEADERS_AND_BODY:
				return HEADERS_AND_BODY_LITERAL;
			case PROPERTY_AND_BODY:
				return PROPERTY_AND_BODY_LITERAL;
		}
		return null;	
	}
	/**
	 * Private, so no code outside this class can create a kind; all six are built in the static
	 * fields above.
	 */
	private MessageKind(int value, String name) {
		super(value, name);
	}
}
