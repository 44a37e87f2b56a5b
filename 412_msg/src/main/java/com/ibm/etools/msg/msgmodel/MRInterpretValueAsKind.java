package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRInterpret Value As Kind</b></em>', and
 * utility methods for working with them. <!-- end-user-doc -->
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRInterpretValueAsKind()
 * @model
 * @generated
 */
public final class MRInterpretValueAsKind extends AbstractEnumerator {
	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NONE = 0;

	/**
	 * The '<em><b>MESSAGE SET IDENTITY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MESSAGE_SET_IDENTITY_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int MESSAGE_SET_IDENTITY = 1;

	/**
	 * The '<em><b>MESSAGE IDENTITY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MESSAGE_IDENTITY_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int MESSAGE_IDENTITY = 2;

	/**
	 * The '<em><b>NONE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE
	 * @generated
	 * @ordered
	 */
	public static final MRInterpretValueAsKind NONE_LITERAL = new MRInterpretValueAsKind(NONE, "None", "None");

	/**
	 * The '<em><b>MESSAGE SET IDENTITY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MESSAGE_SET_IDENTITY
	 * @generated
	 * @ordered
	 */
	public static final MRInterpretValueAsKind MESSAGE_SET_IDENTITY_LITERAL =
			new MRInterpretValueAsKind(MESSAGE_SET_IDENTITY, "MessageSetIdentity", "MessageSetIdentity");

	/**
	 * The '<em><b>MESSAGE IDENTITY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MESSAGE_IDENTITY
	 * @generated
	 * @ordered
	 */
	public static final MRInterpretValueAsKind MESSAGE_IDENTITY_LITERAL =
			new MRInterpretValueAsKind(MESSAGE_IDENTITY, "MessageIdentity", "MessageIdentity");

	/**
	 * An array of all the '<em><b>MRInterpret Value As Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRInterpretValueAsKind[] VALUES_ARRAY =
			new MRInterpretValueAsKind[] { NONE_LITERAL, MESSAGE_SET_IDENTITY_LITERAL, MESSAGE_IDENTITY_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRInterpret Value As Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRInterpret Value As Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRInterpretValueAsKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRInterpretValueAsKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRInterpret Value As Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRInterpretValueAsKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRInterpretValueAsKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRInterpret Value As Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRInterpretValueAsKind get(int value) {
		switch (value) {
			case NONE :
				return NONE_LITERAL;
			case MESSAGE_SET_IDENTITY :
				return MESSAGE_SET_IDENTITY_LITERAL;
			case MESSAGE_IDENTITY :
				return MESSAGE_IDENTITY_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRInterpretValueAsKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRInterpretValueAsKind
