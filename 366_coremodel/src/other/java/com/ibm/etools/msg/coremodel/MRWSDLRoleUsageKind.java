/*
 * Closed set of four usage values built on EMF's AbstractEnumerator, with codes 0 to 3 that map to
 * shared singletons. It reuses the code 2 and the literal "fault" found in the role enumerator,
 * but the two types are distinct, so values must be compared within one type.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRWSDLRoleUsageKind extends AbstractEnumerator {
	/**
	 * Codes are consecutive from 0, which is what lets the int switch cover each value directly.
	 */
	public static final int BODY = 0;

	public static final int HEADER = 1;

	public static final int FAULT = 2;

	public static final int HEADER_FAULT = 3;

	public static final MRWSDLRoleUsageKind BODY_LITERAL = new MRWSDLRoleUsageKind(BODY, "body", "body"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRWSDLRoleUsageKind HEADER_LITERAL = new MRWSDLRoleUsageKind(HEADER, "header", "header"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final MRWSDLRoleUsageKind FAULT_LITERAL = new MRWSDLRoleUsageKind(FAULT, "fault", "fault"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The literal is camel case, so get("headerFault") finds this constant while
	 * get("headerfault") returns null.
	 */
	public static final MRWSDLRoleUsageKind HEADER_FAULT_LITERAL = new MRWSDLRoleUsageKind(HEADER_FAULT, "headerFault", "headerFault"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final MRWSDLRoleUsageKind[] VALUES_ARRAY = new MRWSDLRoleUsageKind[] { BODY_LITERAL, HEADER_LITERAL, FAULT_LITERAL, HEADER_FAULT_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Scans the array in order and returns the first constant whose literal equals the argument,
	 * or null when none matches.
	 */
	public static MRWSDLRoleUsageKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRWSDLRoleUsageKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MRWSDLRoleUsageKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRWSDLRoleUsageKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes 0 to 3 return their constants; any other value, such as 4, returns null.
	 */
	public static MRWSDLRoleUsageKind get(int value) {
		switch (value) {
			case BODY:
				return BODY_LITERAL;
			case HEADER:
				return HEADER_LITERAL;
			case FAULT:
				return FAULT_LITERAL;
			case HEADER_FAULT:
				return HEADER_FAULT_LITERAL;
		}
		return null;
	}

	private MRWSDLRoleUsageKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
