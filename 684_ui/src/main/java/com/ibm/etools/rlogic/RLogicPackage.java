package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The RLogic model's package, registered in the EMF package registry under
 * http:///com/ibm/etools/rlogic.ecore.
 */
public interface RLogicPackage extends EPackage {
	String eNS_URI = "http:///com/ibm/etools/rlogic.ecore"; //$NON-NLS-1$
	RLogicPackage eINSTANCE = com.ibm.etools.rlogic.impl.RLogicPackageImpl.init();
	EClass getRLStoredProcedure();
}
