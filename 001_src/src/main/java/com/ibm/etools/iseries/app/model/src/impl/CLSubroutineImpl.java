/*
 * Implements the CL subroutine of the source model as a callable block whose EMF class comes from
 * SrcPackage.
 */
package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.CallableBlockImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * A CL subroutine: a callable block.
 */
public class CLSubroutineImpl extends CallableBlockImpl implements CLSubroutine {

	protected CLSubroutineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getCLSubroutine();
	}

	/**
	 * It declares no features of its own, so its count equals the callable block's.
	 */
	protected int eStaticFeatureCount() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.CALLABLE_BLOCK_FEATURE_COUNT;
	}

}
