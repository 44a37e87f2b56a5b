/*
 * Binary expression node that adds nothing to BinaryExpressionImpl except reporting
 * GREATER_THAN_EXPRESSION as its EClass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.GreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GreaterThanExpression</b></em>'.
 */
public class GreaterThanExpressionImpl extends BinaryExpressionImpl implements GreaterThanExpression {

	protected GreaterThanExpressionImpl() {
		super();
	}

	/**
	 * The EClass returned here is what reflective code and the package use to tell this node from
	 * other binary expressions.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GREATER_THAN_EXPRESSION;
	}

} //GreaterThanExpressionImpl
