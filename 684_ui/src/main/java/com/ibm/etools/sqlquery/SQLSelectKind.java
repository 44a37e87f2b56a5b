/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The model enumeration SQLSelectKind. */
public final class SQLSelectKind extends AbstractEnumerator {
	public static final int ALL = 0;
	public static final int DISTINCT = 1;
	public static final SQLSelectKind ALL_LITERAL = new SQLSelectKind(ALL, "ALL");
	public static final SQLSelectKind DISTINCT_LITERAL = new SQLSelectKind(DISTINCT, "DISTINCT");
	private static final SQLSelectKind[] VALUES_ARRAY = { ALL_LITERAL, DISTINCT_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	private static final String[] SQL = { "ALL", "DISTINCT" };
	public static SQLSelectKind get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}
	public static SQLSelectKind get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}
	/** The SQL text of the literal. */
	public String getSQL() {
		return SQL[getValue()];
	}
	private SQLSelectKind(int value, String name) {
		super(value, name);
	}
}
