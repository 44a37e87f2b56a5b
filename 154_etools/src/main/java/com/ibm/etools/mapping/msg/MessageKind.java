package com.ibm.etools.mapping.msg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '
 * <em><b>Message Kind</b></em>', and utility methods for working with
 * them.
 * 
 * @see MsgPackage#getMessageKind()
 */
public final class MessageKind extends AbstractEnumerator {
	/**
	 * The '<em><b>Element</b></em>' literal value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #ELEMENT_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int ELEMENT = 0;

	/**
	 * The '<em><b>Attribute</b></em>' literal value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #ATTRIBUTE_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int ATTRIBUTE = 1;

	/**
	 * The '<em><b>Simple Type</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #SIMPLE_TYPE_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int SIMPLE_TYPE = 2;

	/**
	 * The '<em><b>Complex Type</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #COMPLEX_TYPE_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int COMPLEX_TYPE = 3;

	/**
	 * The '<em><b>Headers And Body</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #HEADERS_AND_BODY_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int HEADERS_AND_BODY = 4;

	/**
	 * The '<em><b>Property And Body</b></em>' literal value. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PROPERTY_AND_BODY_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int PROPERTY_AND_BODY = 5;

	/**
	 * The '<em><b>Assembly</b></em>' literal value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #ASSEMBLY_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int ASSEMBLY = 6;

	/**
	 * The '<em><b>Element</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #ELEMENT
	 * @generated
	 * @ordered
	 */
	public static final MessageKind ELEMENT_LITERAL = new MessageKind(
			ELEMENT, "element", "element");

	/**
	 * The '<em><b>Attribute</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #ATTRIBUTE
	 * @generated
	 * @ordered
	 */
	public static final MessageKind ATTRIBUTE_LITERAL = new MessageKind(
			ATTRIBUTE, "attribute", "attribute");

	/**
	 * The '<em><b>Simple Type</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #SIMPLE_TYPE
	 * @generated
	 * @ordered
	 */
	public static final MessageKind SIMPLE_TYPE_LITERAL = new MessageKind(
			SIMPLE_TYPE, "simpleType", "simpleType");

	/**
	 * The '<em><b>Complex Type</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #COMPLEX_TYPE
	 * @generated
	 * @ordered
	 */
	public static final MessageKind COMPLEX_TYPE_LITERAL = new MessageKind(
			COMPLEX_TYPE, "complexType", "complexType");

	/**
	 * The '<em><b>Headers And Body</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #HEADERS_AND_BODY
	 * @generated
	 * @ordered
	 */
	public static final MessageKind HEADERS_AND_BODY_LITERAL = new MessageKind(
			HEADERS_AND_BODY, "headersAndBody", "headersAndBody");

	/**
	 * The '<em><b>Property And Body</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PROPERTY_AND_BODY
	 * @generated
	 * @ordered
	 */
	public static final MessageKind PROPERTY_AND_BODY_LITERAL = new MessageKind(
			PROPERTY_AND_BODY, "propertyAndBody", "propertyAndBody");

	/**
	 * The '<em><b>Assembly</b></em>' literal object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #ASSEMBLY
	 * @generated
	 * @ordered
	 */
	public static final MessageKind ASSEMBLY_LITERAL = new MessageKind(
			ASSEMBLY, "assembly", "assembly");

	/**
	 * An array of all the '<em><b>Message Kind</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	private static final MessageKind[] VALUES_ARRAY = new MessageKind[] {
			ELEMENT_LITERAL, ATTRIBUTE_LITERAL, SIMPLE_TYPE_LITERAL,
			COMPLEX_TYPE_LITERAL, HEADERS_AND_BODY_LITERAL,
			PROPERTY_AND_BODY_LITERAL, ASSEMBLY_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>Message Kind</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Message Kind</b></em>' literal with the
	 * specified literal value. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static MessageKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Message Kind</b></em>' literal with the
	 * specified name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static MessageKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MessageKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Message Kind</b></em>' literal with the
	 * specified integer value. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public static MessageKind get(int value) {
		switch (value) {
		case ELEMENT:
			return ELEMENT_LITERAL;
		case ATTRIBUTE:
			return ATTRIBUTE_LITERAL;
		case SIMPLE_TYPE:
			return SIMPLE_TYPE_LITERAL;
		case COMPLEX_TYPE:
			return COMPLEX_TYPE_LITERAL;
		case HEADERS_AND_BODY:
			return HEADERS_AND_BODY_LITERAL;
		case PROPERTY_AND_BODY:
			return PROPERTY_AND_BODY_LITERAL;
		case ASSEMBLY:
			return ASSEMBLY_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private MessageKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
