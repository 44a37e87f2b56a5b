/*
 * Binary expression node for XOR with no fields of its own: operands and operator come from
 * BinaryExpressionImpl, and only the EClass from eStaticClass sets it apart.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.XorExpression;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>XorExpression</b></em>'.
 */
public class XorExpressionImpl extends BinaryExpressionImpl implements XorExpression {

	protected XorExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.XOR_EXPRESSION;
	}

} //XorExpressionImpl
