package com.ibm.etools.jsf.facesconfig.emf.impl;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class FacesConfigFactoryImpl extends EFactoryImpl implements FacesConfigFactory {

	/** Makes the model object of one of the package's classes. */
	public EObject create(EClass eClass) {
		FacesConfigPackage p = FacesConfigPackage.eINSTANCE;
		if (eClass == p.getFacesConfigType())
			return createFacesConfigType();
		if (eClass == p.getManagedBeanType())
			return createManagedBeanType();
		if (eClass == p.getNavigationRuleType())
			return createNavigationRuleType();
		if (eClass == p.getNavigationCaseType())
			return createNavigationCaseType();
		return super.create(eClass);
	}

	public FacesConfigType createFacesConfigType() {
		return new FacesConfigTypeImpl();
	}

	public ManagedBeanType createManagedBeanType() {
		return new ManagedBeanTypeImpl();
	}

	public NavigationRuleType createNavigationRuleType() {
		return new NavigationRuleTypeImpl();
	}

	public NavigationCaseType createNavigationCaseType() {
		return new NavigationCaseTypeImpl();
	}
}
