/*
 * Implements the addition expression node by reusing all state and behaviour of
 * BinaryExpressionImpl. Its only own code is eStaticClass, which reports the ADDITION_EXPRESSION
 * metaclass so that reflective access and type checks tell it apart from other binary expressions.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AdditionExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Addition Expression</b></em>'.
 */
public class AdditionExpressionImpl extends BinaryExpressionImpl implements AdditionExpression {
	public static final String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

	protected AdditionExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ADDITION_EXPRESSION;
	}

} // AdditionExpressionImpl
