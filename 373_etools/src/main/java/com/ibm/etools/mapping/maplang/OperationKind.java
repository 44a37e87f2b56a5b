/*
 * Defines a closed set of ten EMF enumerator values, each pairing an int code with a lowercase
 * literal, and lets callers turn either form back into the same shared instance. The int constants
 * and the literal instances use the same numbers, so get(int) and get(String) resolve to the
 * identical object. VALUES exposes the instances in code order as a read-only list.
 */
package com.ibm.etools.mapping.maplang;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class OperationKind extends AbstractEnumerator {
	public static final int EMPTY_TO_EMPTY = 0;
	public static final int EMPTY_TO_MSG = 1;
	public static final int EMPTY_TO_RDB = 2;
	public static final int MSG_TO_EMPTY = 3;
	public static final int MSG_TO_MSG = 4;
	public static final int MSG_TO_RDB = 5;
	public static final int RDB_TO_EMPTY = 6;
	public static final int RDB_TO_MSG = 7;
	public static final int MSG_RDB_TO_EMPTY = 8;
	public static final int MSG_RDB_TO_MSG = 9;

	public static final OperationKind EMPTY_TO_EMPTY_LITERAL = new OperationKind(
			0, "empty_to_empty");
	public static final OperationKind EMPTY_TO_MSG_LITERAL = new OperationKind(
			1, "empty_to_msg");
	public static final OperationKind EMPTY_TO_RDB_LITERAL = new OperationKind(
			2, "empty_to_rdb");
	public static final OperationKind MSG_TO_EMPTY_LITERAL = new OperationKind(
			3, "msg_to_empty");
	public static final OperationKind MSG_TO_MSG_LITERAL = new OperationKind(
			4, "msg_to_msg");
	public static final OperationKind MSG_TO_RDB_LITERAL = new OperationKind(
			5, "msg_to_rdb");
	public static final OperationKind RDB_TO_EMPTY_LITERAL = new OperationKind(
			6, "rdb_to_empty");
	public static final OperationKind RDB_TO_MSG_LITERAL = new OperationKind(
			7, "rdb_to_msg");
	public static final OperationKind MSG_RDB_TO_EMPTY_LITERAL = new OperationKind(
			8, "msg_rdb_to_empty");
	public static final OperationKind MSG_RDB_TO_MSG_LITERAL = new OperationKind(
			9, "msg_rdb_to_msg");

	/**
	 * This array must stay below the literal fields, because static fields initialize in textual
	 * order and placing it earlier would fill it with nulls. Its order matches the codes 0 to 9.
	 */
	private static final OperationKind[] VALUES_ARRAY = new OperationKind[] {
			EMPTY_TO_EMPTY_LITERAL, EMPTY_TO_MSG_LITERAL,
			EMPTY_TO_RDB_LITERAL, MSG_TO_EMPTY_LITERAL, MSG_TO_MSG_LITERAL,
			MSG_TO_RDB_LITERAL, RDB_TO_EMPTY_LITERAL, RDB_TO_MSG_LITERAL,
			MSG_RDB_TO_EMPTY_LITERAL, MSG_RDB_TO_MSG_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays
			.asList(VALUES_ARRAY));

	/**
	 * Scans the array in order and compares each entry's toString(), which for an
	 * AbstractEnumerator is its name, so the match is exact and case-sensitive. For example,
	 * "msg_to_rdb" matches at index 5 and returns MSG_TO_RDB_LITERAL, while an unknown string or
	 * null returns null.
	 */
	public static OperationKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperationKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes outside the declared range, such as 10 or -1, fall through the switch and return null
	 * rather than throwing.
	 */
	public static OperationKind get(int value) {
		switch (value) {
			case EMPTY_TO_EMPTY :
				return EMPTY_TO_EMPTY_LITERAL;
			case EMPTY_TO_MSG :
				return EMPTY_TO_MSG_LITERAL;
			case EMPTY_TO_RDB :
				return EMPTY_TO_RDB_LITERAL;
			case MSG_TO_EMPTY :
				return MSG_TO_EMPTY_LITERAL;
			case MSG_TO_MSG :
				return MSG_TO_MSG_LITERAL;
			case MSG_TO_RDB :
				return MSG_TO_RDB_LITERAL;
			case RDB_TO_EMPTY :
				return RDB_TO_EMPTY_LITERAL;
			case RDB_TO_MSG :
				return RDB_TO_MSG_LITERAL;
			case MSG_RDB_TO_EMPTY :
				return MSG_RDB_TO_EMPTY_LITERAL;
			case MSG_RDB_TO_MSG :
				return MSG_RDB_TO_MSG_LITERAL;
		}
		return null;
	}

	/**
	 * The constructor is private, so only the ten instances above ever exist and callers can
	 * compare them by identity.
	 */
	private OperationKind(int value, String name) {
		super(value, name);
	}

}
