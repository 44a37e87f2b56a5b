package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.IGpExpressionVisitor;

/**
 * Extends the IGpExpressionVisitor interface and adds abstractions for visiting Map-specific expression elements.
 * 
 *  
 */
public interface IMapExpressionVisitor extends IGpExpressionVisitor {

	/**
	 * Visits a MappableReferenceExpression of the Map expression tree.
	 * 
	 * @param mrfe
	 *            A Reference to a MappableReferenceExpression of the Map expression tree.
	 *  
	 */
	public void visit(MappableReferenceExpression mrfe);

	/**
	 * Visits a ForExpression, so visitors can reach its clause and return expressions.
	 */
	public default void visit(ForExpression fe) {
		// visitors written before for expressions existed ignore them
	}
}
