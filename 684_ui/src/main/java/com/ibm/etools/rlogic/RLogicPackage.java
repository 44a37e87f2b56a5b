package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EPackage;

/**
 * The RLogic model's package, registered in the EMF package registry under
 * http:///com/ibm/etools/rlogic.ecore.
 */
public interface RLogicPackage extends EPackage {
}
