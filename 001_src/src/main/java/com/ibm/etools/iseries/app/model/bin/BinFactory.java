package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.iseries.app.model.bin.impl.BinFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the iSeries binary model.
 */
public interface BinFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 */
	BinFactory eINSTANCE = BinFactoryImpl.init();

	ILEProgram createILEProgram();

	OPMProgram createOPMProgram();

	ServiceProgram createServiceProgram();

	ILEBoundModule createILEBoundModule();

}
