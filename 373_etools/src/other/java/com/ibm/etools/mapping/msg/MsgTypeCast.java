package com.ibm.etools.mapping.msg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Type Cast</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.msg.MsgPackage#getMsgTypeCast()
 * @model
 * @generated
 */
public final class MsgTypeCast extends AbstractEnumerator{
	/**
	 * The '<em><b>Attribute</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ATTRIBUTE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int ATTRIBUTE = 0;

	/**
	 * The '<em><b>Element</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ELEMENT_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int ELEMENT = 1;

	/**
	 * The '<em><b>Wildcard Element</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WILDCARD_ELEMENT_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int WILDCARD_ELEMENT = 2;

	/**
	 * The '<em><b>Wildcard Attribute</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WILDCARD_ATTRIBUTE_LITERAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int WILDCARD_ATTRIBUTE = 3;

	/**
	 * The '<em><b>Attribute</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ATTRIBUTE
	 * @generated
	 * @ordered
	 */
	public static final MsgTypeCast ATTRIBUTE_LITERAL = new MsgTypeCast(ATTRIBUTE, "attribute");

	/**
	 * The '<em><b>Element</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ELEMENT
	 * @generated
	 * @ordered
	 */
	public static final MsgTypeCast ELEMENT_LITERAL = new MsgTypeCast(ELEMENT, "element");

	/**
	 * The '<em><b>Wildcard Element</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WILDCARD_ELEMENT
	 * @generated
	 * @ordered
	 */
	public static final MsgTypeCast WILDCARD_ELEMENT_LITERAL = new MsgTypeCast(WILDCARD_ELEMENT, "wildcardElement");

	/**
	 * The '<em><b>Wildcard Attribute</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WILDCARD_ATTRIBUTE
	 * @generated
	 * @ordered
	 */
	public static final MsgTypeCast WILDCARD_ATTRIBUTE_LITERAL = new MsgTypeCast(WILDCARD_ATTRIBUTE, "wildcardAttribute");

	/**
	 * An array of all the '<em><b>Type Cast</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MsgTypeCast[] VALUES_ARRAY =
		new MsgTypeCast[] {
			ATTRIBUTE_LITERAL,
			ELEMENT_LITERAL,
			WILDCARD_ELEMENT_LITERAL,
			WILDCARD_ATTRIBUTE_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Type Cast</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Type Cast</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MsgTypeCast get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MsgTypeCast result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Type Cast</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MsgTypeCast get(int value) {
		switch (value) {
			case ATTRIBUTE: return ATTRIBUTE_LITERAL;
			case ELEMENT: return ELEMENT_LITERAL;
			case WILDCARD_ELEMENT: return WILDCARD_ELEMENT_LITERAL;
			case WILDCARD_ATTRIBUTE: return WILDCARD_ATTRIBUTE_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MsgTypeCast(int value, String name) {
		super(value, name);
	}

} //MsgTypeCast
