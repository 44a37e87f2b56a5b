/*
 * A DO type node with no features of its own: it only reports its metaclass, and all other
 * behaviour comes from DoTypeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DoType1;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DoType1</b></em>'.
 */
public class DoType1Impl extends DoTypeImpl implements DoType1 {

	protected DoType1Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DO_TYPE1;
	}

} //DoType1Impl
