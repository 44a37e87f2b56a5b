package com.ibm.etools.rmx.impl;

import com.ibm.etools.rmx.JoinConditionElement;

/**
 * A join condition, shown as one row of the join-condition table: columns left, operator, right,
 * connector.
 */
public class JoinConditionElementImpl implements JoinConditionElement {

	/** Table column indexes. */
	public static final int LHS_COLUMN = 0;
	public static final int OPERATOR_COLUMN = 1;
	public static final int RHS_COLUMN = 2;
	public static final int CONDITION_COLUMN = 3;

	protected String lhs = "";
	protected String operator = "";
	protected String rhs = "";
	protected String condition = "";

	public String getLhs() {
		return lhs;
	}

	public void setLhs(String lhs) {
		this.lhs = lhs == null ? "" : lhs;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator == null ? "" : operator;
	}

	public String getRhs() {
		return rhs;
	}

	public void setRhs(String rhs) {
		this.rhs = rhs == null ? "" : rhs;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition == null ? "" : condition;
	}

	/**
	 * Whether this is the blank row a table of conditions ends with (made with no operator) rather
	 * than a real condition, which always has one.
	 */
	public boolean isDummyJoinCondition() {
		return operator.length() == 0;
	}

	/** The text of the given table column (see the *_COLUMN indexes); empty for any other. */
	public String getColumnText(int columnIndex) {
		switch (columnIndex) {
			case LHS_COLUMN: return lhs;
			case OPERATOR_COLUMN: return operator;
			case RHS_COLUMN: return rhs;
			case CONDITION_COLUMN: return condition;
			default: return "";
		}
	}

	public String toString() {
		return (lhs + " " + operator + " " + rhs + " " + condition).trim();
	}
}
