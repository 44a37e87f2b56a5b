package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MREncoding Null Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMREncodingNullKind()
 * @model
 * @generated
 */
public final class MREncodingNullKind extends AbstractEnumerator {
	/**
	 * The '<em><b>NULL PAD FILL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_PAD_FILL_LITERAL
	 * @model name="NullPadFill"
	 * @generated
	 * @ordered
	 */
	public static final int NULL_PAD_FILL = 0;

	/**
	 * The '<em><b>NULL LOGICAL VALUE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LOGICAL_VALUE_LITERAL
	 * @model name="NullLogicalValue"
	 * @generated
	 * @ordered
	 */
	public static final int NULL_LOGICAL_VALUE = 1;

	/**
	 * The '<em><b>NULL LITERAL VALUE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LITERAL_VALUE_LITERAL
	 * @model name="NullLiteralValue"
	 * @generated
	 * @ordered
	 */
	public static final int NULL_LITERAL_VALUE = 2;

	/**
	 * The '<em><b>NULL LITERAL FILL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LITERAL_FILL_LITERAL
	 * @model name="NullLiteralFill"
	 * @generated
	 * @ordered
	 */
	public static final int NULL_LITERAL_FILL = 3;

	/**
	 * The '<em><b>NULL PAD FILL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_PAD_FILL
	 * @generated
	 * @ordered
	 */
	public static final MREncodingNullKind NULL_PAD_FILL_LITERAL =
			new MREncodingNullKind(NULL_PAD_FILL, "NullPadFill", "NullPadFill");

	/**
	 * The '<em><b>NULL LOGICAL VALUE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LOGICAL_VALUE
	 * @generated
	 * @ordered
	 */
	public static final MREncodingNullKind NULL_LOGICAL_VALUE_LITERAL =
			new MREncodingNullKind(NULL_LOGICAL_VALUE, "NullLogicalValue", "NullLogicalValue");

	/**
	 * The '<em><b>NULL LITERAL VALUE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LITERAL_VALUE
	 * @generated
	 * @ordered
	 */
	public static final MREncodingNullKind NULL_LITERAL_VALUE_LITERAL =
			new MREncodingNullKind(NULL_LITERAL_VALUE, "NullLiteralValue", "NullLiteralValue");

	/**
	 * The '<em><b>NULL LITERAL FILL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LITERAL_FILL
	 * @generated
	 * @ordered
	 */
	public static final MREncodingNullKind NULL_LITERAL_FILL_LITERAL =
			new MREncodingNullKind(NULL_LITERAL_FILL, "NullLiteralFill", "NullLiteralFill");

	/**
	 * An array of all the '<em><b>MREncoding Null Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MREncodingNullKind[] VALUES_ARRAY =
			new MREncodingNullKind[] { NULL_PAD_FILL_LITERAL, NULL_LOGICAL_VALUE_LITERAL, NULL_LITERAL_VALUE_LITERAL,
					NULL_LITERAL_FILL_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MREncoding Null Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MREncoding Null Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingNullKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MREncodingNullKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MREncoding Null Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingNullKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MREncodingNullKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MREncoding Null Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingNullKind get(int value) {
		switch (value) {
			case NULL_PAD_FILL :
				return NULL_PAD_FILL_LITERAL;
			case NULL_LOGICAL_VALUE :
				return NULL_LOGICAL_VALUE_LITERAL;
			case NULL_LITERAL_VALUE :
				return NULL_LITERAL_VALUE_LITERAL;
			case NULL_LITERAL_FILL :
				return NULL_LITERAL_FILL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MREncodingNullKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MREncodingNullKind
