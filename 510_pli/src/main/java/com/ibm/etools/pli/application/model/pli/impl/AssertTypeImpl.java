/*
 * Abstract base for assertion nodes with no features of its own; it only reports ASSERT_TYPE as
 * its static class and inherits the rest from PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssertType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AssertType</b></em>'.
 */
public abstract class AssertTypeImpl extends PLINodeImpl implements AssertType {

	protected AssertTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSERT_TYPE;
	}

} //AssertTypeImpl
