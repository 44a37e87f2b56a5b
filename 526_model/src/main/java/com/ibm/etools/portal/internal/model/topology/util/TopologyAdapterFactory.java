/*
 * Maps each topology model object to an adapter by its class. isFactoryForType accepts the
 * topology package and objects whose class belongs to it. createAdapter switches on the object's
 * classifier id to the matching create method. Every create method here returns null, so this
 * class by itself makes no adapters; a subclass supplies them by overriding the create methods it
 * needs.
 */
package com.ibm.etools.portal.internal.model.topology.util;

import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory of the topology model: createAdapter hands each model object to the create*Adapter
 * method of its class; subclasses (the item providers' factory) override those that make adapters.
 */
public class TopologyAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and set by the first constructor that finds it null; both type
	 * checks compare against it by identity.
	 */
	protected static TopologyPackage modelPackage;

	public TopologyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TopologyPackage.eINSTANCE;
		}
	}

	/**
	 * True for the package itself and for objects of its classes.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	public Adapter createAdapter(Notifier target) {
		// Non-EObjects and objects of other packages skip the switch, since classifier ids are
		// numbered per package and would match the wrong cases here.
		if (!(target instanceof EObject) || ((EObject) target).eClass().getEPackage() != modelPackage) {
			return createEObjectAdapter();
		}
		switch (((EObject) target).eClass().getClassifierID()) {
		case TopologyPackage.APPLICATION_ELEMENT: return createApplicationElementAdapter();
		case TopologyPackage.APPLICATION_TREE: return createApplicationTreeAdapter();
		case TopologyPackage.CONTAINER: return createContainerAdapter();
		case TopologyPackage.DOCUMENT_ROOT: return createDocumentRootAdapter();
		case TopologyPackage.IBM_PORTAL_TOPOLOGY: return createIbmPortalTopologyAdapter();
		case TopologyPackage.LAYOUT_ELEMENT: return createLayoutElementAdapter();
		case TopologyPackage.LAYOUT_TREE: return createLayoutTreeAdapter();
		case TopologyPackage.NAVIGATION_CONTENT: return createNavigationContentAdapter();
		case TopologyPackage.NAVIGATION_ELEMENT: return createNavigationElementAdapter();
		case TopologyPackage.REQUIRES: return createRequiresAdapter();
		case TopologyPackage.RESOURCE_LINK: return createResourceLinkAdapter();
		case TopologyPackage.WINDOW: return createWindowAdapter();
		// Classifier ids with no case of their own also fall back to the generic adapter.
		default: return createEObjectAdapter();
		}
	}

	public Adapter createApplicationElementAdapter() {
		return null;
	}

	public Adapter createApplicationTreeAdapter() {
		return null;
	}

	public Adapter createContainerAdapter() {
		return null;
	}

	public Adapter createDocumentRootAdapter() {
		return null;
	}

	public Adapter createIbmPortalTopologyAdapter() {
		return null;
	}

	public Adapter createLayoutElementAdapter() {
		return null;
	}

	public Adapter createLayoutTreeAdapter() {
		return null;
	}

	public Adapter createNavigationContentAdapter() {
		return null;
	}

	public Adapter createNavigationElementAdapter() {
		return null;
	}

	public Adapter createRequiresAdapter() {
		return null;
	}

	public Adapter createResourceLinkAdapter() {
		return null;
	}

	public Adapter createWindowAdapter() {
		return null;
	}

	/**
	 * Fallback for objects outside the listed classes and for non-EObjects; returning null means
	 * no adapter is made for them.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
