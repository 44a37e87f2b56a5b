package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRMessage Mode Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageModeKind()
 * @model
 * @generated
 */
public final class MRMessageModeKind extends AbstractEnumerator {
	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE_LITERAL
	 * @model name="none"
	 * @generated
	 * @ordered
	 */
	public static final int NONE = 1;

	/**
	 * The '<em><b>REQUEST</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #REQUEST_LITERAL
	 * @model name="request"
	 * @generated
	 * @ordered
	 */
	public static final int REQUEST = 2;

	/**
	 * The '<em><b>RESPONSE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RESPONSE_LITERAL
	 * @model name="response"
	 * @generated
	 * @ordered
	 */
	public static final int RESPONSE = 3;

	/**
	 * The '<em><b>NONE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NONE
	 * @generated
	 * @ordered
	 */
	public static final MRMessageModeKind NONE_LITERAL = new MRMessageModeKind(NONE, "none", "none");

	/**
	 * The '<em><b>REQUEST</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #REQUEST
	 * @generated
	 * @ordered
	 */
	public static final MRMessageModeKind REQUEST_LITERAL = new MRMessageModeKind(REQUEST, "request", "request");

	/**
	 * The '<em><b>RESPONSE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RESPONSE
	 * @generated
	 * @ordered
	 */
	public static final MRMessageModeKind RESPONSE_LITERAL = new MRMessageModeKind(RESPONSE, "response", "response");

	/**
	 * An array of all the '<em><b>MRMessage Mode Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRMessageModeKind[] VALUES_ARRAY =
			new MRMessageModeKind[] { NONE_LITERAL, REQUEST_LITERAL, RESPONSE_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRMessage Mode Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRMessage Mode Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageModeKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageModeKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRMessage Mode Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageModeKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageModeKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRMessage Mode Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageModeKind get(int value) {
		switch (value) {
			case NONE :
				return NONE_LITERAL;
			case REQUEST :
				return REQUEST_LITERAL;
			case RESPONSE :
				return RESPONSE_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRMessageModeKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRMessageModeKind
