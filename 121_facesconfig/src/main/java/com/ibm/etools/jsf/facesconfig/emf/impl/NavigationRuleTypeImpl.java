package com.ibm.etools.jsf.facesconfig.emf.impl;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;

import org.eclipse.emf.common.util.EList;

public class NavigationRuleTypeImpl extends FacesConfigObjectImpl implements NavigationRuleType {

	protected NavigationRuleTypeImpl() {
		super(FacesConfigPackage.eINSTANCE.getNavigationRuleType());
	}

	public String getFromViewId() {
		return (String) get("fromViewId"); //$NON-NLS-1$
	}

	public void setFromViewId(String value) {
		set("fromViewId", value); //$NON-NLS-1$
	}

	public EList getNavigationCase() {
		return (EList) get("navigationCase"); //$NON-NLS-1$
	}
}
