/*
 * Creates instances of the source model's classes through the EMF factory mechanism. init looks up
 * the factory registered in the global package registry under SrcPackage's namespace URI and falls
 * back to a new, unregistered instance. create(EClass) maps a class's classifier ID to one of the
 * typed create methods, and each of those just instantiates the matching implementation class.
 */
package com.ibm.etools.iseries.app.model.src.impl;

import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.I5OSDataType;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.app.model.src.SrcFactory;
import com.ibm.etools.iseries.app.model.src.SrcPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the iSeries source model <b>Factory</b>.
 */
public class SrcFactoryImpl extends EFactoryImpl implements SrcFactory {

	/**
	 * The factory registered for the package's namespace URI, or a new one.
	 */
	public static SrcFactory init() {
		// Any exception during the lookup, including a ClassCastException if the registered
		// factory is not a SrcFactory, is logged instead of thrown, so init still returns a usable
		// factory.
		try {
			SrcFactory theSrcFactory = (SrcFactory)EPackage.Registry.INSTANCE.getEFactory(SrcPackage.eNS_URI);
			if (theSrcFactory != null) {
				return theSrcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// This is reached when nothing is registered for the URI or the lookup failed; the new
		// instance is not added to the registry here.
		return new SrcFactoryImpl();
	}

	public SrcFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Dispatch uses the numeric classifier ID constants from SrcPackage. A class whose ID
		// matches none of the nine cases reaches the default branch, which throws
		// IllegalArgumentException naming that class.
		switch (eClass.getClassifierID()) {
			case SrcPackage.I5OS_DATA_TYPE: return createI5OSDataType();
			case SrcPackage.COBOL_PROCEDURE: return createCOBOLProcedure();
			case SrcPackage.RPG_SUBROUTINE: return createRPGSubroutine();
			case SrcPackage.RPG_SUBPROCEDURE: return createRPGSubprocedure();
			case SrcPackage.CL_SUBROUTINE: return createCLSubroutine();
			case SrcPackage.CL_MAIN_ENTRY_POINT: return createCLMainEntryPoint();
			case SrcPackage.COBOL_MAIN_ENTRY_POINT: return createCOBOLMainEntryPoint();
			case SrcPackage.RPG_MAIN_ENTRY_POINT: return createRPGMainEntryPoint();
			case SrcPackage.CPP_MAIN_ENTRY_POINT: return createCPPMainEntryPoint();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Each typed create method returns a fresh object with default feature values and no
	 * container, and create(EClass) routes to these by ID.
	 */
	public I5OSDataType createI5OSDataType() {
		return new I5OSDataTypeImpl();
	}

	public COBOLProcedure createCOBOLProcedure() {
		return new COBOLProcedureImpl();
	}

	public RPGSubroutine createRPGSubroutine() {
		return new RPGSubroutineImpl();
	}

	public RPGSubprocedure createRPGSubprocedure() {
		return new RPGSubprocedureImpl();
	}

	public CLSubroutine createCLSubroutine() {
		return new CLSubroutineImpl();
	}

	public CLMainEntryPoint createCLMainEntryPoint() {
		return new CLMainEntryPointImpl();
	}

	public COBOLMainEntryPoint createCOBOLMainEntryPoint() {
		return new COBOLMainEntryPointImpl();
	}

	public RPGMainEntryPoint createRPGMainEntryPoint() {
		return new RPGMainEntryPointImpl();
	}

	public CPPMainEntryPoint createCPPMainEntryPoint() {
		return new CPPMainEntryPointImpl();
	}

}
