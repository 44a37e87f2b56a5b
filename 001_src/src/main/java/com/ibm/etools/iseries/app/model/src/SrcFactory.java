package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.iseries.app.model.src.impl.SrcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the iSeries source model: a create method for each class.
 */
public interface SrcFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 */
	SrcFactory eINSTANCE = SrcFactoryImpl.init();

	I5OSDataType createI5OSDataType();

	COBOLProcedure createCOBOLProcedure();

	RPGSubroutine createRPGSubroutine();

	RPGSubprocedure createRPGSubprocedure();

	CLSubroutine createCLSubroutine();

	CLMainEntryPoint createCLMainEntryPoint();

	COBOLMainEntryPoint createCOBOLMainEntryPoint();

	RPGMainEntryPoint createRPGMainEntryPoint();

	CPPMainEntryPoint createCPPMainEntryPoint();

}
