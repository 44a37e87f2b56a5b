/*
 * Gives the PL/I model's AND expression node its own EMF metaclass, and inherits all other
 * behaviour from the binary expression implementation.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AndExpression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AndExpression</b></em>'.
 */
public class AndExpressionImpl extends BinaryExpressionImpl implements AndExpression {

	protected AndExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returning AND_EXPRESSION makes EMF reflection identify instances as AND expressions
		// rather than as generic binary expressions.
		return PLIPackage.Literals.AND_EXPRESSION;
	}

} //AndExpressionImpl
