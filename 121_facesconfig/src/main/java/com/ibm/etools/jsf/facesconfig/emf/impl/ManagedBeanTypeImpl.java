package com.ibm.etools.jsf.facesconfig.emf.impl;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;

public class ManagedBeanTypeImpl extends FacesConfigObjectImpl implements ManagedBeanType {

	protected ManagedBeanTypeImpl() {
		super(FacesConfigPackage.eINSTANCE.getManagedBeanType());
	}

	public String getManagedBeanName() {
		return (String) get("managedBeanName"); //$NON-NLS-1$
	}

	public void setManagedBeanName(String value) {
		set("managedBeanName", value); //$NON-NLS-1$
	}

	public String getManagedBeanClass() {
		return (String) get("managedBeanClass"); //$NON-NLS-1$
	}

	public void setManagedBeanClass(String value) {
		set("managedBeanClass", value); //$NON-NLS-1$
	}

	public String getManagedBeanScope() {
		return (String) get("managedBeanScope"); //$NON-NLS-1$
	}

	public void setManagedBeanScope(String value) {
		set("managedBeanScope", value); //$NON-NLS-1$
	}
}
