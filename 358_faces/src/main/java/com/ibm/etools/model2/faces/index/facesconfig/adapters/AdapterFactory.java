/*
 * Builds the EMF adapters that keep the faces-config handle index in step with the model, handing
 * every adapter the same handle manager. adapt() gets an adapter for a model object through the
 * superclass lookup, points it at that object and adds it to the object's adapter list.
 */
package com.ibm.etools.model2.faces.index.facesconfig.adapters;

import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.jsf.facesconfig.emf.util.FacesConfigAdapterFactory;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;

public final class AdapterFactory extends FacesConfigAdapterFactory {

	private final FacesConfigHandleManager manager;

	public AdapterFactory(FacesConfigHandleManager manager) {
		this.manager = manager;
	}

	public Adapter createManagedBeanTypeAdapter() {
		return new ManagedBeanAdapter(manager);
	}

	public Adapter createNavigationRuleTypeAdapter() {
		return new NavigationRuleAdapter(manager);
	}

	public Adapter createNavigationCaseTypeAdapter() {
		return new NavigationCaseAdapter(manager);
	}
	
	public Adapter createFacesConfigTypeAdapter() {
		return new FacesConfigModelAdapter(manager);
	}

	/**
	 * The notifier is passed as both target and type, so an adapter already attached is matched by
	 * testing the object itself, which fits the adapters built here because their isAdapterForType
	 * checks the object against a model interface.
	 */
	public Adapter adapt(Notifier notifier) {
		Adapter adapter = super.adapt(notifier, notifier);
		adapter.setTarget(notifier);
		notifier.eAdapters().add(adapter);
		return adapter;
	}

	public boolean isFactoryForType(Object type) {
		if (type instanceof ManagedBeanType)
			return true;
		if (type instanceof NavigationRuleType)
			return true;
		if (type instanceof NavigationCaseType)
			return true;
		return false;
	}
}
