package com.ibm.etools.jsf.facesconfig.emf.util;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * An adapter factory for the faces-config model: {@link #createAdapter(Notifier)} hands each model
 * object to the create method of its class, which subclasses override (null by default).
 */
public class FacesConfigAdapterFactory extends AdapterFactoryImpl {

	/** True for the package itself and for objects of the model. */
	public boolean isFactoryForType(Object object) {
		if (object == FacesConfigPackage.eINSTANCE)
			return true;
		return object instanceof EObject && ((EObject) object).eClass().getEPackage() == FacesConfigPackage.eINSTANCE;
	}

	protected Adapter createAdapter(Notifier target) {
		if (target instanceof FacesConfigType)
			return createFacesConfigTypeAdapter();
		if (target instanceof ManagedBeanType)
			return createManagedBeanTypeAdapter();
		if (target instanceof NavigationRuleType)
			return createNavigationRuleTypeAdapter();
		if (target instanceof NavigationCaseType)
			return createNavigationCaseTypeAdapter();
		return null;
	}

	public Adapter createFacesConfigTypeAdapter() {
		return null;
	}

	public Adapter createManagedBeanTypeAdapter() {
		return null;
	}

	public Adapter createNavigationRuleTypeAdapter() {
		return null;
	}

	public Adapter createNavigationCaseTypeAdapter() {
		return null;
	}
}
