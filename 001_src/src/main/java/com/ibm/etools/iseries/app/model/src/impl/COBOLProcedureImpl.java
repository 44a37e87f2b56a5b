/*
 * Implements the COBOL procedure as a callable block whose EMF class comes from SrcPackage;
 * COBOLMainEntryPointImpl extends it.
 */
package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.CallableBlockImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * A COBOL procedure: a callable block.
 */
public class COBOLProcedureImpl extends CallableBlockImpl implements COBOLProcedure {

	protected COBOLProcedureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.eINSTANCE.getCOBOLProcedure();
	}

	/**
	 * It has no features of its own, so the count is the callable block's; COBOLMainEntryPointImpl
	 * inherits this value.
	 */
	protected int eStaticFeatureCount() {
		return com.ibm.etools.systems.app.model.src.SrcPackage.CALLABLE_BLOCK_FEATURE_COUNT;
	}

}
