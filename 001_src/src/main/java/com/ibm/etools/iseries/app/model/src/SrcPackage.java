package com.ibm.etools.iseries.app.model.src;

import com.ibm.etools.iseries.app.model.src.impl.SrcPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the iSeries source model: the procedures, subroutines and main entry
 * points of RPG, COBOL, CL and C++ sources, built on the source model of the application model.
 * The class IDs are the ones SrcPackageImpl gives its classes.
 */
public interface SrcPackage extends EPackage {

	/**
	 * The package name.
	 */
	String eNAME = "src"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://www.ibm.com/etools/iseries/app/model/SourceModel"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "iSeriesSourceModel"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	SrcPackage eINSTANCE = SrcPackageImpl.init();

	int I5OS_DATA_TYPE = 0;

	int COBOL_PROCEDURE = 1;

	int RPG_SUBROUTINE = 2;

	int RPG_SUBPROCEDURE = 3;

	int CL_SUBROUTINE = 4;

	int CL_MAIN_ENTRY_POINT = 5;

	int COBOL_MAIN_ENTRY_POINT = 6;

	int RPG_MAIN_ENTRY_POINT = 7;

	int CPP_MAIN_ENTRY_POINT = 8;

	EClass getI5OSDataType();

	EClass getCOBOLProcedure();

	EClass getRPGSubroutine();

	EClass getRPGSubprocedure();

	EClass getCLSubroutine();

	EClass getCLMainEntryPoint();

	EClass getCPPMainEntryPoint();

	EClass getCOBOLMainEntryPoint();

	EClass getRPGMainEntryPoint();

}
