package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.CallableBlockWithSignatureImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An RPG subprocedure: a callable block with a signature; its return type and parameters are held reflectively.
 */
public class RPGSubprocedureImpl extends CallableBlockWithSignatureImpl implements RPGSubprocedure {

	protected RPGSubprocedureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getRPGSubprocedure();
	}

	protected int eStaticFeatureCount() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE_FEATURE_COUNT;
	}

}
