package com.ibm.etools.systems.universaljobsubsys.impl;

import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * This is the EMF factory of the universal job subsystem package.
 * <p>
 * It provides the methods to create the meta-objects that make up the contents of a subsystem's
 * MOF. 
 */
public class UniversaljobsubsysFactoryImpl extends EFactoryImpl implements UniversaljobsubsysFactory{
  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004."; //$NON-NLS-1$


/**
 * Return a new object corresponding to the class that is identified by the
 * given classifier.
 * @see org.eclipse.emf.ecore.EFactory#create(EClass)
 */
public EObject create(EClass eClass) {
	// Classifier IDs match the order in createPackageContents: 0 is the factory class, 1 the
	// subsystem class.
	switch (eClass.getClassifierID()) {
		case 0 : return createUniversalJobSubSystemFactory();
		case 1 : return createUniversalJobSubSystem();
		default:
			// Any other classifier, including ones from other packages, is rejected rather than
			// returning null.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}
}
/**
 * @see com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory#createUniversalJobSubSystemFactory()
 */
public UniversalJobSubSystemFactory createUniversalJobSubSystemFactory() {
	UniversalJobSubSystemFactoryImpl universalJobSubSystemFactory = new UniversalJobSubSystemFactoryImpl();
	return universalJobSubSystemFactory;
}
/**
 * @see com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory#createUniversalJobSubSystem()
 */
public UniversalJobSubSystem createUniversalJobSubSystem() {
	UniversalJobSubSystemImpl universalJobSubSystem = new UniversalJobSubSystemImpl();
	return universalJobSubSystem;
}
/**
 * @see com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory#getUniversaljobsubsysPackage()
 */
public UniversaljobsubsysPackage getUniversaljobsubsysPackage() {
	// The cast holds because this factory is built by the package that owns it.
	return (UniversaljobsubsysPackage)getEPackage();
}
/**
 * As a convenience method, this returns the UniversaljobsubsysPackage, so
 * you do not need to call getEPackage() on it to access the package.
 */
public static UniversaljobsubsysPackage getPackage() {
	return UniversaljobsubsysPackage.eINSTANCE;
}
} //UniversaljobsubsysFactoryImpl
