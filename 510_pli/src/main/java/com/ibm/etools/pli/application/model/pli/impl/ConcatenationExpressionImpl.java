/*
 * Concrete model object for a concatenation expression; its operands and reflective handling all
 * come from BinaryExpressionImpl, and it only supplies its own EClass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ConcatenationExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ConcatenationExpression</b></em>'.
 */
public class ConcatenationExpressionImpl extends BinaryExpressionImpl implements ConcatenationExpression {

	protected ConcatenationExpressionImpl() {
		super();
	}

	/**
	 * Reflective lookups on instances resolve against this concatenation class.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CONCATENATION_EXPRESSION;
	}

} //ConcatenationExpressionImpl
