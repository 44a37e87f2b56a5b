/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The model enumeration SQLOrderByKind. */
public final class SQLOrderByKind extends AbstractEnumerator {
	public static final int ASC = 0;
	public static final int DESC = 1;
	public static final SQLOrderByKind ASC_LITERAL = new SQLOrderByKind(ASC, "ASC");
	public static final SQLOrderByKind DESC_LITERAL = new SQLOrderByKind(DESC, "DESC");
	private static final SQLOrderByKind[] VALUES_ARRAY = { ASC_LITERAL, DESC_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	private static final String[] SQL = { "ASC", "DESC" };
	public static SQLOrderByKind get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}
	public static SQLOrderByKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}
	/** The SQL text of the literal. */
	public String getSQL() {
		return SQL[getValue()];
	}
	private SQLOrderByKind(int value, String name) {
		super(value, name);
	}
}
