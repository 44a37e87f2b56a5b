package com.ibm.etools.jsf.facesconfig.emf.impl;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;

import org.eclipse.emf.common.util.EList;

public class FacesConfigTypeImpl extends FacesConfigObjectImpl implements FacesConfigType {

	protected FacesConfigTypeImpl() {
		super(FacesConfigPackage.eINSTANCE.getFacesConfigType());
	}

	public EList getManagedBean() {
		return (EList) get("managedBean"); //$NON-NLS-1$
	}

	public EList getNavigationRule() {
		return (EList) get("navigationRule"); //$NON-NLS-1$
	}
}
