package com.ibm.etools.jsf.facesconfig.emf.impl;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;

public class NavigationCaseTypeImpl extends FacesConfigObjectImpl implements NavigationCaseType {

	protected NavigationCaseTypeImpl() {
		super(FacesConfigPackage.eINSTANCE.getNavigationCaseType());
	}

	public String getFromAction() {
		return (String) get("fromAction"); //$NON-NLS-1$
	}

	public void setFromAction(String value) {
		set("fromAction", value); //$NON-NLS-1$
	}

	public String getFromOutcome() {
		return (String) get("fromOutcome"); //$NON-NLS-1$
	}

	public void setFromOutcome(String value) {
		set("fromOutcome", value); //$NON-NLS-1$
	}

	public String getToViewId() {
		return (String) get("toViewId"); //$NON-NLS-1$
	}

	public void setToViewId(String value) {
		set("toViewId", value); //$NON-NLS-1$
	}
}
