package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>MRXML Encoding Kind</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRXMLEncodingKind#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRXMLEncodingKind#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRXMLEncodingKind#getLiteral <em>Literal</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRXMLEncodingKind()
 * @extends AbstractEnumerator
 * @model data="dataProperty"
 * @generated
 */
public final class MRXMLEncodingKind extends AbstractEnumerator {
	/**
	 * The '<em><b>Null</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int NULL = 0;

	/**
	 * The '<em><b>As Document Text</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AS_DOCUMENT_TEXT_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int AS_DOCUMENT_TEXT = 1;

	/**
	 * The '<em><b>Null</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NULL
	 * @generated
	 * @ordered
	 */
	public static final MRXMLEncodingKind NULL_LITERAL = new MRXMLEncodingKind(
			NULL, "Null", "Null"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>As Document Text</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AS_DOCUMENT_TEXT
	 * @generated
	 * @ordered
	 */
	public static final MRXMLEncodingKind AS_DOCUMENT_TEXT_LITERAL = new MRXMLEncodingKind(
			AS_DOCUMENT_TEXT, "AsDocumentText", "AsDocumentText"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * An array of all the '<em><b>MRXML Encoding Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRXMLEncodingKind[] VALUES_ARRAY = new MRXMLEncodingKind[] {
			NULL_LITERAL, AS_DOCUMENT_TEXT_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRXML Encoding Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRXML Encoding Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRXMLEncodingKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRXMLEncodingKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRXML Encoding Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRXMLEncodingKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRXMLEncodingKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRXML Encoding Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRXMLEncodingKind get(int value) {
		switch (value) {
		case NULL:
			return NULL_LITERAL;
		case AS_DOCUMENT_TEXT:
			return AS_DOCUMENT_TEXT_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRXMLEncodingKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRXMLEncodingKind
