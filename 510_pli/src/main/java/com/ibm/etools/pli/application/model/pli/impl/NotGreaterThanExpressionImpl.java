/*
 * Gives the not-greater-than node its own model class. It inherits all state and behaviour from
 * BinaryExpressionImpl, and the only override returns the NOT_GREATER_THAN_EXPRESSION literal, so
 * reflective code identifies this class instead of its parent.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NotGreaterThanExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

public class NotGreaterThanExpressionImpl extends BinaryExpressionImpl implements NotGreaterThanExpression {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected NotGreaterThanExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.NOT_GREATER_THAN_EXPRESSION;
	}

} //NotGreaterThanExpressionImpl
