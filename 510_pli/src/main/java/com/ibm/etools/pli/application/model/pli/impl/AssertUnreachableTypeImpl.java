/*
 * Concrete assertion node that adds no features to AssertTypeImpl; only its static class,
 * ASSERT_UNREACHABLE_TYPE, sets it apart, so all reflective calls fall through to inherited
 * handling.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssertUnreachableType;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AssertUnreachableType</b></em>'.
 */
public class AssertUnreachableTypeImpl extends AssertTypeImpl implements AssertUnreachableType {

	protected AssertUnreachableTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSERT_UNREACHABLE_TYPE;
	}

} //AssertUnreachableTypeImpl
