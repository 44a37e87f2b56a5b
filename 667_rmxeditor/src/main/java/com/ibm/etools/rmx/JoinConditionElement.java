package com.ibm.etools.rmx;

/**
 * One join condition between two source tables of an RDB-to-XML mapping: "lhs operator rhs", with
 * the connector (e.g. "AND") that joins it to the next condition.
 */
public interface JoinConditionElement {

	/** The left column of the condition. */
	String getLhs();

	void setLhs(String lhs);

	/** The comparison operator, e.g. "="; empty for the blank row a table of conditions ends with. */
	String getOperator();

	void setOperator(String operator);

	/** The right column of the condition. */
	String getRhs();

	void setRhs(String rhs);

	/** The connector to the next condition ("AND"), empty for the last one. */
	String getCondition();

	void setCondition(String condition);
}
