/*
 * Adds no state or behaviour of its own beyond BinaryExpressionImpl. It only reports
 * DIVISION_EXPRESSION as its metaclass, so reflective code and type checks treat it as that kind
 * of binary expression.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DivisionExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Division Expression</b></em>'.
 */
public class DivisionExpressionImpl extends BinaryExpressionImpl implements DivisionExpression {
	public static final String copyright = "  Licensed Materials - Property of Sample Works.  \u00a9 Copyright Sample Works Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd.";

	protected DivisionExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This metaclass is the only thing that tells this class apart from its superclass at run
		// time.
		return PLIPackage.Literals.DIVISION_EXPRESSION;
	}

} //DivisionExpressionImpl
