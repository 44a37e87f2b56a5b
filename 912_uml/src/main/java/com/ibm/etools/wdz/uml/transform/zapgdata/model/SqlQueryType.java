package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type of SQL query of a table: the predefined CRUD and list queries, or a custom one.
 */
public final class SqlQueryType extends AbstractEnumerator {
	public static final int CREATE = 0;

	public static final int READ = 1;

	public static final int UPDATE = 2;

	public static final int DELETE = 3;

	public static final int LIST = 4;

	public static final int CUSTOM = 5;

	public static final SqlQueryType CREATE_LITERAL = new SqlQueryType(CREATE, "CREATE", "CREATE"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlQueryType READ_LITERAL = new SqlQueryType(READ, "READ", "READ"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlQueryType UPDATE_LITERAL = new SqlQueryType(UPDATE, "UPDATE", "UPDATE"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlQueryType DELETE_LITERAL = new SqlQueryType(DELETE, "DELETE", "DELETE"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlQueryType LIST_LITERAL = new SqlQueryType(LIST, "LIST", "LIST"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final SqlQueryType CUSTOM_LITERAL = new SqlQueryType(CUSTOM, "CUSTOM", "CUSTOM"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SqlQueryType[] VALUES_ARRAY = new SqlQueryType[] {
		CREATE_LITERAL,
		READ_LITERAL,
		UPDATE_LITERAL,
		DELETE_LITERAL,
		LIST_LITERAL,
		CUSTOM_LITERAL,
	};

	/** The values in source order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The value of that literal, or null. */
	public static SqlQueryType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SqlQueryType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that name, or null. */
	public static SqlQueryType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SqlQueryType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** The value of that number, or null. */
	public static SqlQueryType get(int value) {
		switch (value) {
		case CREATE:
			return CREATE_LITERAL;
		case READ:
			return READ_LITERAL;
		case UPDATE:
			return UPDATE_LITERAL;
		case DELETE:
			return DELETE_LITERAL;
		case LIST:
			return LIST_LITERAL;
		case CUSTOM:
			return CUSTOM_LITERAL;
		}
		return null;
	}

	private SqlQueryType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
