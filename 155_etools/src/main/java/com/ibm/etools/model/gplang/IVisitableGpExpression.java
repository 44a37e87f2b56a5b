package com.ibm.etools.model.gplang;

/**
 * An expression that an expression visitor can visit.
 */
public interface IVisitableGpExpression {

	void accept(IGpExpressionVisitor visitor);
}
