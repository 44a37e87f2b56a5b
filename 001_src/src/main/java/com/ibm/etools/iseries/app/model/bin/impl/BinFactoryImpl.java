/*
 * Creates instances of the four binary model classes for EMF. init returns the factory registered
 * under the package namespace URI, or falls back to a new instance. create dispatches on the
 * classifier ID of the requested EClass to one of the typed create methods, and each of those
 * returns a fresh implementation object.
 */
package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the iSeries binary model <b>Factory</b>.
 */
public class BinFactoryImpl extends EFactoryImpl implements BinFactory {

	/**
	 * The factory registered for the package's namespace URI, or a new one.
	 */
	public static BinFactory init() {
		try {
			// The registry lookup can throw. Any exception is logged and control falls through to
			// build an unregistered factory, so init never returns null.
			BinFactory theBinFactory = (BinFactory)EPackage.Registry.INSTANCE.getEFactory(BinPackage.eNS_URI);
			if (theBinFactory != null) {
				return theBinFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BinFactoryImpl();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BinPackage.ILE_PROGRAM: return createILEProgram();
			case BinPackage.OPM_PROGRAM: return createOPMProgram();
			case BinPackage.SERVICE_PROGRAM: return createServiceProgram();
			case BinPackage.ILE_BOUND_MODULE: return createILEBoundModule();
			// A classifier ID outside the four cases, such as one from another package, reaches
			// here and throws IllegalArgumentException naming the class.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public ILEProgram createILEProgram() {
		return new ILEProgramImpl();
	}

	public OPMProgram createOPMProgram() {
		return new OPMProgramImpl();
	}

	public ServiceProgram createServiceProgram() {
		return new ServiceProgramImpl();
	}

	public ILEBoundModule createILEBoundModule() {
		return new ILEBoundModuleImpl();
	}

}
