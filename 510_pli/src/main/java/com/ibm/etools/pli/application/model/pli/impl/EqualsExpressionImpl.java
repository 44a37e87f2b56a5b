/*
 * Equals expression model object that adds nothing of its own beyond naming its metaclass;
 * operands and every other feature come from BinaryExpressionImpl, and the protected constructor
 * limits creation to this package or subclasses.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EqualsExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Equals Expression</b></em>'.
 */
public class EqualsExpressionImpl extends BinaryExpressionImpl implements EqualsExpression {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected EqualsExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EQUALS_EXPRESSION;
	}

} //EqualsExpressionImpl
