/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.WhereExpression, the base of the
 * search-query condition tree (logical and binary expressions, operands), as a plain Java object.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public abstract class WhereExpression {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
