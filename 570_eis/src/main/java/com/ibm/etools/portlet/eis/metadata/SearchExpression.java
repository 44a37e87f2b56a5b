package com.ibm.etools.portlet.eis.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * A search expression: SearchExpressionSegment conditions joined by logical operators ("AND",
 * "OR"). The operator at index i joins segment i to segment i + 1, so there is one operator
 * fewer than segments.
 */
public class SearchExpression {

	private static final String[] OPERATORS = { "<>", "<=", ">=", "=", "<", ">", "LIKE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private List expressionSegments = new ArrayList();

	private List logicalOperators = new ArrayList();

	public SearchExpression() {
	}

	/**
	 * Reads an expression in the form getSearchExpressionInSQL writes, e.g.
	 * "[Name] = 'Smith' AND [Age] > 30". AND and OR inside quoted values are not taken as
	 * operators.
	 */
	public SearchExpression(String expr) {
		if (expr == null)
			return;
		int start = 0;
		boolean quoted = false;
		String upper = expr.toUpperCase();
		for (int i = 0; i < expr.length(); i++) {
			char c = expr.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted && c == ' ') {
				String op = upper.startsWith(" AND ", i) ? "AND" : upper.startsWith(" OR ", i) ? "OR" : null; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				if (op != null) {
					addSegment(expr.substring(start, i));
					logicalOperators.add(op);
					i += op.length() + 1;
					start = i + 1;
				}
			}
		}
		addSegment(expr.substring(start));
	}

	private void addSegment(String text) {
		text = text.trim();
		// A bracketed field name ends at its bracket; otherwise the earliest operator ends it.
		int from = text.startsWith("[") ? Math.max(text.indexOf(']'), 0) : 0; //$NON-NLS-1$
		int pos = -1;
		String op = null;
		for (int k = 0; k < OPERATORS.length; k++) {
			int p = text.toUpperCase().indexOf(OPERATORS[k], from);
			if (p > 0 && (pos < 0 || p < pos)) {
				pos = p;
				op = OPERATORS[k];
			}
		}
		if (op == null)
			return;
		String field = text.substring(0, pos).trim();
		if (field.startsWith("[") && field.endsWith("]")) //$NON-NLS-1$ //$NON-NLS-2$
			field = field.substring(1, field.length() - 1);
		expressionSegments.add(new SearchExpressionSegment(field, op, text.substring(pos + op.length()).trim()));
	}

	public List getExpressionSegments() {
		return expressionSegments;
	}

	public List getLogicalOperators() {
		return logicalOperators;
	}

	/**
	 * The values of the segments, in segment order.
	 */
	public List getValueExpressions() {
		List values = new ArrayList(expressionSegments.size());
		for (int i = 0; i < expressionSegments.size(); i++)
			values.add(((SearchExpressionSegment) expressionSegments.get(i)).value);
		return values;
	}

	/**
	 * The segments joined by their operators, e.g. "[Name] = 'Smith' AND [Age] > 30".
	 */
	public String getSearchExpressionInSQL() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < expressionSegments.size(); i++) {
			if (i > 0)
				buf.append(' ').append(logicalOperators.size() >= i ? logicalOperators.get(i - 1) : "AND").append(' '); //$NON-NLS-1$
			buf.append(expressionSegments.get(i));
		}
		return buf.toString();
	}

	/**
	 * A copy with copied segments, so edits to the copy leave this expression unchanged.
	 */
	public SearchExpression copy() {
		SearchExpression copy = new SearchExpression();
		for (int i = 0; i < expressionSegments.size(); i++) {
			SearchExpressionSegment seg = (SearchExpressionSegment) expressionSegments.get(i);
			copy.expressionSegments.add(new SearchExpressionSegment(seg.field, seg.operator, seg.value));
		}
		copy.logicalOperators.addAll(logicalOperators);
		return copy;
	}

	public String toString() {
		return getSearchExpressionInSQL();
	}
}
