/*
 * Model node for an exponentiation expression; it adds no state of its own and relies on the
 * binary-expression base for its operands.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ExponentiationExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ExponentiationExpression</b></em>'.
 */
public class ExponentiationExpressionImpl extends BinaryExpressionImpl implements ExponentiationExpression {

	protected ExponentiationExpressionImpl() {
		super();
	}

	/**
	 * Reports this node kind's metaclass, so reflective lookups resolve to the exponentiation
	 * form.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPONENTIATION_EXPRESSION;
	}

} //ExponentiationExpressionImpl
