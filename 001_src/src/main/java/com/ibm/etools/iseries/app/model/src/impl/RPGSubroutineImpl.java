/*
 * Implements the RPG subroutine of the source model as a callable block whose EMF class comes from
 * SrcPackage.
 */
package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.CallableBlockImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An RPG subroutine: a callable block.
 */
public class RPGSubroutineImpl extends CallableBlockImpl implements RPGSubroutine {

	protected RPGSubroutineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getRPGSubroutine();
	}

	/**
	 * It declares no features of its own, so its count equals the callable block's.
	 */
	protected int eStaticFeatureCount() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.CALLABLE_BLOCK_FEATURE_COUNT;
	}

}
