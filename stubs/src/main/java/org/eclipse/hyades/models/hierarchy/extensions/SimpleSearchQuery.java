/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery (the EMF
 * search-query model of the Hyades hierarchy extensions), as a plain Java object: a named query
 * holding its where-expression. Used by 144's CEILogParserCustomControl (the "Filter" input) and
 * SimpleSearchQueryToXPath.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public class SimpleSearchQuery {
	private String name;
	private WhereExpression whereExpression;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WhereExpression getWhereExpression() {
		return whereExpression;
	}

	public void setWhereExpression(WhereExpression whereExpression) {
		this.whereExpression = whereExpression;
	}
}
