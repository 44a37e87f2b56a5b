/*
 * Represents a less-than-or-greater-than comparison node of the model described by PLIPackage. It
 * declares no state of its own, takes every feature and accessor from BinaryExpressionImpl, and
 * only changes eStaticClass so instances belong to the LESS_THAN_OR_GREATER_THAN_EXPRESSION class.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LessThanOrGreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Less Than Or Greater Than Expression</b></em>'.
 */
public class LessThanOrGreaterThanExpressionImpl extends BinaryExpressionImpl implements LessThanOrGreaterThanExpression {
	public static final String copyright = "  Licensed Materials - Property of Acme Works.  \u00a9 Copyright Acme Works 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	protected LessThanOrGreaterThanExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LESS_THAN_OR_GREATER_THAN_EXPRESSION;
	}

} //LessThanOrGreaterThanExpressionImpl
