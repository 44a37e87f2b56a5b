package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.Expression;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Represents 'FOR' map function introducing for/return/where clause
 * 
 *  
 */
public interface ForExpression extends Expression {

	/**
	 * The return expression for foreach or forexpression.
	 */
	public Expression getReturnExpression();

	/**
	 * Sets the expression that is evaluated for each binding of the for clause items.
	 */
	public void setReturnExpression(Expression expression);

	/**
	 * Returns the 'for' clause items.
	 * 
	 * @return List of simple for clause items
	 *  
	 */
	public EList getClause();

	/**
	 * All MappableReferenceExpressions from the return expression
	 * @return A Set of Mappable Reference Expressions.
	 */
	public Set<MappableReferenceExpression> getReturnExpressionMappableReferences();
	
	/**
	 * All MappableReferenceExpressions from the clause expression
	 * @return A Set of Mappable Reference Expressions.
	 */
	public Set<MappableReferenceExpression> getClauseMappableReferences();
}
