/*
 * EMF enumeration of three message directions, in, out and none, with codes 0 to 2; FCMComposite
 * uses it as the type of its message property. Lookups scan VALUES_ARRAY by literal or by name, or
 * switch on the code, and each yields null when nothing matches.
 */
package com.ibm.etools.eflow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MessageDirectionKind extends AbstractEnumerator {
	public static final int IN = 0;
	public static final int OUT = 1;
	public static final int NONE = 2;

	/**
	 * Names and literals are lower case, so get("IN") returns null while get("in") returns
	 * IN_LITERAL.
	 */
	public static final MessageDirectionKind IN_LITERAL = new MessageDirectionKind(IN, "in", "in");
	public static final MessageDirectionKind OUT_LITERAL = new MessageDirectionKind(OUT, "out", "out");
	public static final MessageDirectionKind NONE_LITERAL = new MessageDirectionKind(NONE, "none", "none");

	private static final MessageDirectionKind[] VALUES_ARRAY = {
		IN_LITERAL,
		OUT_LITERAL,
		NONE_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static MessageDirectionKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageDirectionKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MessageDirectionKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageDirectionKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A code of 3 matches no case and returns null.
	 */
	public static MessageDirectionKind get(int value) {
		switch (value) {
			case IN: return IN_LITERAL;
			case OUT: return OUT_LITERAL;
			case NONE: return NONE_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so these three constants are the only instances.
	 */
	private MessageDirectionKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MessageDirectionKind
