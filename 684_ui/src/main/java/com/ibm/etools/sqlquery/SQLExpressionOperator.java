/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The model enumeration SQLExpressionOperator. */
public final class SQLExpressionOperator extends AbstractEnumerator {
	public static final int NO_OPERATOR = 0;
	public static final int ADD = 1;
	public static final int SUBTRACT = 2;
	public static final int MULTIPLY = 3;
	public static final int DIVIDE = 4;
	public static final int CONCATENATE = 5;
	public static final SQLExpressionOperator NO_OPERATOR_LITERAL = new SQLExpressionOperator(NO_OPERATOR, "NO_OPERATOR");
	public static final SQLExpressionOperator ADD_LITERAL = new SQLExpressionOperator(ADD, "ADD");
	public static final SQLExpressionOperator SUBTRACT_LITERAL = new SQLExpressionOperator(SUBTRACT, "SUBTRACT");
	public static final SQLExpressionOperator MULTIPLY_LITERAL = new SQLExpressionOperator(MULTIPLY, "MULTIPLY");
	public static final SQLExpressionOperator DIVIDE_LITERAL = new SQLExpressionOperator(DIVIDE, "DIVIDE");
	public static final SQLExpressionOperator CONCATENATE_LITERAL = new SQLExpressionOperator(CONCATENATE, "CONCATENATE");
	private static final SQLExpressionOperator[] VALUES_ARRAY = { NO_OPERATOR_LITERAL, ADD_LITERAL, SUBTRACT_LITERAL, MULTIPLY_LITERAL, DIVIDE_LITERAL, CONCATENATE_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	private static final String[] SQL = { "", "+", "-", "*", "/", "||" };
	public static SQLExpressionOperator get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}
	public static SQLExpressionOperator get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}
	/** The SQL text of the literal. */
	public String getSQL() {
		return SQL[getValue()];
	}
	private SQLExpressionOperator(int value, String name) {
		super(value, name);
	}
}
