/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators: the
 * comparisons of a BinaryExpression.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public enum RelationalOperators {
	EQ, NEQ, LT, LE, GT, GE
}
