package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Domain Action Descriptor Type</b></em>',
 * and utility methods for working with them.
 */
public final class DomainActionDescriptorType extends AbstractEnumerator {
	/**
	 * The '<em><b>CREATE</b></em>' literal value.
	 */
	public static final int CREATE = 0;

	/**
	 * The '<em><b>READ</b></em>' literal value.
	 */
	public static final int READ = 1;

	/**
	 * The '<em><b>DEFAULT READ</b></em>' literal value.
	 */
	public static final int DEFAULT_READ = 2;

	/**
	 * The '<em><b>UPDATE</b></em>' literal value.
	 */
	public static final int UPDATE = 3;

	/**
	 * The '<em><b>DELETE</b></em>' literal value.
	 */
	public static final int DELETE = 4;

	/**
	 * The '<em><b>SELECT</b></em>' literal value.
	 */
	public static final int SELECT = 5;

	/**
	 * The '<em><b>OTHER</b></em>' literal value.
	 */
	public static final int OTHER = 6;

	/**
	 * The '<em><b>CREATE</b></em>' literal object.
	 * @see #CREATE
	 */
	public static final DomainActionDescriptorType CREATE_LITERAL = new DomainActionDescriptorType(CREATE, "CREATE");

	/**
	 * The '<em><b>READ</b></em>' literal object.
	 * @see #READ
	 */
	public static final DomainActionDescriptorType READ_LITERAL = new DomainActionDescriptorType(READ, "READ");

	/**
	 * The '<em><b>DEFAULT READ</b></em>' literal object.
	 * @see #DEFAULT_READ
	 */
	public static final DomainActionDescriptorType DEFAULT_READ_LITERAL = new DomainActionDescriptorType(DEFAULT_READ, "DEFAULT_READ");

	/**
	 * The '<em><b>UPDATE</b></em>' literal object.
	 * @see #UPDATE
	 */
	public static final DomainActionDescriptorType UPDATE_LITERAL = new DomainActionDescriptorType(UPDATE, "UPDATE");

	/**
	 * The '<em><b>DELETE</b></em>' literal object.
	 * @see #DELETE
	 */
	public static final DomainActionDescriptorType DELETE_LITERAL = new DomainActionDescriptorType(DELETE, "DELETE");

	/**
	 * The '<em><b>SELECT</b></em>' literal object.
	 * @see #SELECT
	 */
	public static final DomainActionDescriptorType SELECT_LITERAL = new DomainActionDescriptorType(SELECT, "SELECT");

	/**
	 * The '<em><b>OTHER</b></em>' literal object.
	 * @see #OTHER
	 */
	public static final DomainActionDescriptorType OTHER_LITERAL = new DomainActionDescriptorType(OTHER, "OTHER");

	/**
	 * An array of all the '<em><b>Domain Action Descriptor Type</b></em>' enumerators.
	 */
	private static final DomainActionDescriptorType[] VALUES_ARRAY = new DomainActionDescriptorType[]{CREATE_LITERAL, READ_LITERAL, DEFAULT_READ_LITERAL, UPDATE_LITERAL, DELETE_LITERAL, SELECT_LITERAL, OTHER_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Domain Action Descriptor Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Domain Action Descriptor Type</b></em>' literal with the specified string value.
	 */
	public static DomainActionDescriptorType get(String string) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			DomainActionDescriptorType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Domain Action Descriptor Type</b></em>' literal with the specified integer value.
	 */
	public static DomainActionDescriptorType get(int value) {
		switch (value) {
			case CREATE:
				return CREATE_LITERAL;
			case READ:
				return READ_LITERAL;
			case DEFAULT_READ:
				return DEFAULT_READ_LITERAL;
			case UPDATE:
				return UPDATE_LITERAL;
			case DELETE:
				return DELETE_LITERAL;
			case SELECT:
				return SELECT_LITERAL;
			case OTHER:
				return OTHER_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private DomainActionDescriptorType(int value, String string) {
		super(value, string);
	}

}
