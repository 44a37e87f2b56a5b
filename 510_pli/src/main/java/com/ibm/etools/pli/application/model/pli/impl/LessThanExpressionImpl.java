/*
 * Represents a less-than comparison node of the model described by PLIPackage. It adds no state of
 * its own: its features and accessors are inherited from BinaryExpressionImpl, and eStaticClass
 * binds instances to the LESS_THAN_EXPRESSION class.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LessThanExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Less Than Expression</b></em>'.
 */
public class LessThanExpressionImpl extends BinaryExpressionImpl implements LessThanExpression {
	public static final String copyright = "  Licensed Materials - Property of Acme Works.  \u00a9 Copyright Acme Works 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	protected LessThanExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LESS_THAN_EXPRESSION;
	}

} //LessThanExpressionImpl
