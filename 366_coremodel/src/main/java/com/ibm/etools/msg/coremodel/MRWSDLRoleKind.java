/*
 * Closed set of four role values built on EMF's AbstractEnumerator, where each int code maps to
 * one shared singleton whose name and literal are the same string. The singletons are created in
 * declaration order and gathered into a private array. That array sets the order for the string
 * searches and backs a read-only public list.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRWSDLRoleKind extends AbstractEnumerator {
	public static final int INPUT = 0;

	public static final int OUTPUT = 1;

	public static final int FAULT = 2;

	public static final int RETURN = 3;

	public static final MRWSDLRoleKind INPUT_LITERAL = new MRWSDLRoleKind(INPUT, "input", "input"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRWSDLRoleKind OUTPUT_LITERAL = new MRWSDLRoleKind(OUTPUT, "output", "output"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRWSDLRoleKind FAULT_LITERAL = new MRWSDLRoleKind(FAULT, "fault", "fault"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRWSDLRoleKind RETURN_LITERAL = new MRWSDLRoleKind(RETURN, "return", "return"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final MRWSDLRoleKind[] VALUES_ARRAY = new MRWSDLRoleKind[] { INPUT_LITERAL, OUTPUT_LITERAL, FAULT_LITERAL, RETURN_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which AbstractEnumerator returns as the literal, so "output" yields
	 * OUTPUT_LITERAL. An unknown or null argument yields null because equals(null) is false.
	 */
	public static MRWSDLRoleKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRWSDLRoleKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MRWSDLRoleKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRWSDLRoleKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any code outside 0 to 3, such as 4 or -1, falls through the switch and returns null.
	 */
	public static MRWSDLRoleKind get(int value) {
		switch (value) {
			case INPUT:
				return INPUT_LITERAL;
			case OUTPUT:
				return OUTPUT_LITERAL;
			case FAULT:
				return FAULT_LITERAL;
			case RETURN:
				return RETURN_LITERAL;
		}
		return null;
	}

	/**
	 * Private, so the four constants are the only instances and callers can compare them by
	 * identity.
	 */
	private MRWSDLRoleKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
