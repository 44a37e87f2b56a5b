/*
 * Binary expression node whose only difference from BinaryExpressionImpl is the
 * GREATER_THAN_OR_EQUAL_EXPRESSION EClass it reports.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.GreaterThanOrEqualExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GreaterThanOrEqualExpression</b></em>'.
 */
public class GreaterThanOrEqualExpressionImpl extends BinaryExpressionImpl implements GreaterThanOrEqualExpression {

	protected GreaterThanOrEqualExpressionImpl() {
		super();
	}

	/**
	 * Sibling expression classes share every field through BinaryExpressionImpl, so this returned
	 * EClass is what separates them.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GREATER_THAN_OR_EQUAL_EXPRESSION;
	}

} //GreaterThanOrEqualExpressionImpl
