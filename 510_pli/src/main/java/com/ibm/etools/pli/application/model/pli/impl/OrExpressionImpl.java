package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.OrExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>OrExpression</b></em>'.
 */
public class OrExpressionImpl extends BinaryExpressionImpl implements OrExpression {

	protected OrExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.OR_EXPRESSION;
	}

} //OrExpressionImpl
