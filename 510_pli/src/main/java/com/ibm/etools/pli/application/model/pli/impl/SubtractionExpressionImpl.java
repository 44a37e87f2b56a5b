/*
 * Model node for a subtraction expression that adds no fields; eStaticClass returns the
 * SUBTRACTION_EXPRESSION metaclass, so both operands and all reflective access come from
 * BinaryExpressionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.SubtractionExpression;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SubtractionExpression</b></em>'.
 */
public class SubtractionExpressionImpl extends BinaryExpressionImpl implements SubtractionExpression {

	protected SubtractionExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.SUBTRACTION_EXPRESSION;
	}

} //SubtractionExpressionImpl
