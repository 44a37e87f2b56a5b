/*
 * Stand-in for TPTP's org.eclipse.hyades.models.hierarchy.extensions.LogicalOperators: the operators
 * that join the arguments of a LogicalExpression.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

public enum LogicalOperators {
	AND, OR, NOT
}
