package com.ibm.etools.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EFactory;

/**
 * Makes the objects of the faces-config model.
 */
public interface FacesConfigFactory extends EFactory {

	FacesConfigFactory eINSTANCE = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();

	FacesConfigType createFacesConfigType();

	ManagedBeanType createManagedBeanType();

	NavigationRuleType createNavigationRuleType();

	NavigationCaseType createNavigationCaseType();
}
