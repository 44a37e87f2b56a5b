package com.ibm.etools.iseries.app.model.bin;

import com.ibm.etools.iseries.app.model.bin.impl.BinPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the iSeries binary model (programs, service programs, modules),
 * registered under its namespace URI beside the iSeries core and source models.
 */
public interface BinPackage extends EPackage {

	/**
	 * The package name.
	 */
	String eNAME = "bin"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://www.ibm.com/etools/iseries/app/model/BinaryModel"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "iSeriesBinaryModel"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	BinPackage eINSTANCE = BinPackageImpl.init();

	/** Class IDs. */
	int ILE_PROGRAM = 0;
	int OPM_PROGRAM = 1;
	int SERVICE_PROGRAM = 2;
	int ILE_BOUND_MODULE = 3;

	/** Features an OPM program adds to an executable's. */
	int OPM_PROGRAM__SOURCE_CONTAINER = com.ibm.etools.systems.app.model.bin.BinPackage.EXECUTABLE_FEATURE_COUNT;
	int OPM_PROGRAM__DEBUGGABLE = OPM_PROGRAM__SOURCE_CONTAINER + 1;

	EClass getILEProgram();

	EClass getOPMProgram();

	EClass getServiceProgram();

	EClass getILEBoundModule();

}
