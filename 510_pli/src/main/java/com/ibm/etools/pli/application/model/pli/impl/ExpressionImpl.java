/*
 * Abstract root for expression nodes; it fixes the shared metaclass, and each concrete expression
 * overrides eStaticClass with its own.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Expression</b></em>'.
 */
public abstract class ExpressionImpl extends PLINodeImpl implements Expression {

	/**
	 * Protected, so only subclasses and code in this package can call it.
	 */
	protected ExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EXPRESSION;
	}

} //ExpressionImpl
