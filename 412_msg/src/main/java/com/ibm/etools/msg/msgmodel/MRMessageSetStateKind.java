package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRMessage Set State Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRMessageSetStateKind()
 * @model
 * @generated
 */
public final class MRMessageSetStateKind extends AbstractEnumerator {
	/**
	 * The '<em><b>NORMAL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NORMAL_LITERAL
	 * @model name="Normal"
	 * @generated
	 * @ordered
	 */
	public static final int NORMAL = 0;

	/**
	 * The '<em><b>NORMAL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NORMAL
	 * @generated
	 * @ordered
	 */
	public static final MRMessageSetStateKind NORMAL_LITERAL = new MRMessageSetStateKind(NORMAL, "Normal", "Normal");

	/**
	 * An array of all the '<em><b>MRMessage Set State Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRMessageSetStateKind[] VALUES_ARRAY = new MRMessageSetStateKind[] { NORMAL_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRMessage Set State Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRMessage Set State Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageSetStateKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageSetStateKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRMessage Set State Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageSetStateKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageSetStateKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRMessage Set State Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRMessageSetStateKind get(int value) {
		switch (value) {
			case NORMAL :
				return NORMAL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRMessageSetStateKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRMessageSetStateKind
