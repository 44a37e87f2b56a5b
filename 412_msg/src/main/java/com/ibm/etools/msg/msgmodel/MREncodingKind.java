package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MREncoding Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMREncodingKind()
 * @model
 * @generated
 */
public final class MREncodingKind extends AbstractEnumerator {
	/**
	 * The '<em><b>HEX</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HEX_LITERAL
	 * @model name="Hex"
	 * @generated
	 * @ordered
	 */
	public static final int HEX = 0;

	/**
	 * The '<em><b>BASE64</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BASE64_LITERAL
	 * @model name="Base64"
	 * @generated
	 * @ordered
	 */
	public static final int BASE64 = 1;

	/**
	 * The '<em><b>UNDEFINED</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UNDEFINED_LITERAL
	 * @model name="Undefined"
	 * @generated
	 * @ordered
	 */
	public static final int UNDEFINED = -1;

	/**
	 * The '<em><b>CDATA HEX</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CDATA_HEX_LITERAL
	 * @model name="CDataHex"
	 * @generated
	 * @ordered
	 */
	public static final int CDATA_HEX = 3;

	/**
	 * The '<em><b>HEX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HEX
	 * @generated
	 * @ordered
	 */
	public static final MREncodingKind HEX_LITERAL = new MREncodingKind(HEX, "Hex", "Hex");

	/**
	 * The '<em><b>BASE64</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BASE64
	 * @generated
	 * @ordered
	 */
	public static final MREncodingKind BASE64_LITERAL = new MREncodingKind(BASE64, "Base64", "Base64");

	/**
	 * The '<em><b>UNDEFINED</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UNDEFINED
	 * @generated
	 * @ordered
	 */
	public static final MREncodingKind UNDEFINED_LITERAL = new MREncodingKind(UNDEFINED, "Undefined", "Undefined");

	/**
	 * The '<em><b>CDATA HEX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CDATA_HEX
	 * @generated
	 * @ordered
	 */
	public static final MREncodingKind CDATA_HEX_LITERAL = new MREncodingKind(CDATA_HEX, "CDataHex", "CDataHex");

	/**
	 * An array of all the '<em><b>MREncoding Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MREncodingKind[] VALUES_ARRAY =
			new MREncodingKind[] { HEX_LITERAL, BASE64_LITERAL, UNDEFINED_LITERAL, CDATA_HEX_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MREncoding Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MREncoding Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MREncodingKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MREncoding Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MREncodingKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MREncoding Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MREncodingKind get(int value) {
		switch (value) {
			case HEX :
				return HEX_LITERAL;
			case BASE64 :
				return BASE64_LITERAL;
			case UNDEFINED :
				return UNDEFINED_LITERAL;
			case CDATA_HEX :
				return CDATA_HEX_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MREncodingKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MREncodingKind
