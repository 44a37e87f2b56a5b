package com.ibm.etools.portlet.eis.metadata;

/**
 * One condition of a search expression: a field, a comparison operator and a value. The
 * segment dialog reads and fills the fields directly.
 */
public class SearchExpressionSegment {

	public String field;

	public String operator;

	public String value;

	public SearchExpressionSegment() {
	}

	public SearchExpressionSegment(String field, String operator, String value) {
		this.field = field;
		this.operator = operator;
		this.value = value;
	}

	/**
	 * The condition as written in an expression, e.g. "[Name] = 'Smith'".
	 */
	public String toString() {
		return "[" + field + "] " + operator + " " + value; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
