package com.ibm.etools.sfm.language.model.bidi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Set Bidi Attributes Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public final class SetBidiAttributesEnum extends AbstractEnumerator {
	/**
	 * The spelling ATTRIBITES in the third literal is part of its serialised name. Renaming it
	 * would stop get(String) from finding values stored under the current name.
	 */
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int NONE = 0;

	/**
	 * The '<em><b>RECEIVE MESSAGE ATTRIBUTES</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int RECEIVE_MESSAGE_ATTRIBUTES = 1;

	/**
	 * The '<em><b>REPLY MESSAGE ATTRIBITES</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final int REPLY_MESSAGE_ATTRIBITES = 2;

	/**
	 * The '<em><b>NONE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final SetBidiAttributesEnum NONE_LITERAL = new SetBidiAttributesEnum(NONE, "NONE"); //$NON-NLS-1$

	/**
	 * The '<em><b>RECEIVE MESSAGE ATTRIBUTES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final SetBidiAttributesEnum RECEIVE_MESSAGE_ATTRIBUTES_LITERAL = new SetBidiAttributesEnum(RECEIVE_MESSAGE_ATTRIBUTES, "RECEIVE_MESSAGE_ATTRIBUTES"); //$NON-NLS-1$

	/**
	 * The '<em><b>REPLY MESSAGE ATTRIBITES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final SetBidiAttributesEnum REPLY_MESSAGE_ATTRIBITES_LITERAL = new SetBidiAttributesEnum(REPLY_MESSAGE_ATTRIBITES, "REPLY_MESSAGE_ATTRIBITES"); //$NON-NLS-1$

	/**
	 * An array of all the '<em><b>Set Bidi Attributes Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private static final SetBidiAttributesEnum[] VALUES_ARRAY = new SetBidiAttributesEnum[] { NONE_LITERAL, RECEIVE_MESSAGE_ATTRIBUTES_LITERAL, REPLY_MESSAGE_ATTRIBITES_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Set Bidi Attributes Enum</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Set Bidi Attributes Enum</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static SetBidiAttributesEnum get(String name) {
		// The loop compares against the literal names exactly, including
		// "REPLY_MESSAGE_ATTRIBITES". Null or unmatched input returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SetBidiAttributesEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Set Bidi Attributes Enum</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static SetBidiAttributesEnum get(int value) {
		// Values 0 to 2 map to literals, and anything else returns null. NONE (0) is a real
		// literal and is not a missing value.
		switch (value) {
			case NONE: return NONE_LITERAL;
			case RECEIVE_MESSAGE_ATTRIBUTES: return RECEIVE_MESSAGE_ATTRIBUTES_LITERAL;
			case REPLY_MESSAGE_ATTRIBITES: return REPLY_MESSAGE_ATTRIBITES_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private SetBidiAttributesEnum(int value, String name) {
		super(value, name);
	}

} //SetBidiAttributesEnum
