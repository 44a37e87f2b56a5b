/*
 * Gives the multiplication node its own model class. All state and behaviour come from
 * BinaryExpressionImpl, and the only override returns the MULTIPLICATION_EXPRESSION literal, so
 * reflective code sees this class rather than the parent's.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MultiplicationExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

public class MultiplicationExpressionImpl extends BinaryExpressionImpl implements MultiplicationExpression {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected MultiplicationExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MULTIPLICATION_EXPRESSION;
	}

} //MultiplicationExpressionImpl
