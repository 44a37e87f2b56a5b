/*
 * Gives an application tree no fields of its own. Each accessor fetches its feature from
 * TopologyPackage.eINSTANCE, calls eGet or eSet with it, and casts the result to the interface's
 * type.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * An application tree whose features are kept by EMF's reflective store of its class
 * (TopologyPackage.getApplicationTree()).
 */
public class ApplicationTreeImpl extends DynamicEObjectImpl implements ApplicationTree {
	/**
	 * Protected, so code outside this package and its subclasses cannot call new on it. The EClass
	 * passed here decides which features eGet and eSet accept.
	 */
	protected ApplicationTreeImpl() {
		super(TopologyPackage.eINSTANCE.getApplicationTree());
	}

	public Title getTitle() {
		return (Title) eGet(TopologyPackage.eINSTANCE.getApplicationTree_Title());
	}

	public void setTitle(Title value) {
		eSet(TopologyPackage.eINSTANCE.getApplicationTree_Title(), value);
	}

	public Description getDescription() {
		return (Description) eGet(TopologyPackage.eINSTANCE.getApplicationTree_Description());
	}

	public void setDescription(Description value) {
		eSet(TopologyPackage.eINSTANCE.getApplicationTree_Description(), value);
	}

	/**
	 * Neither list getter has a setter, because eGet returns the object's live containment list.
	 * Children are added and removed through that list.
	 */
	public EList getApplicationTree() {
		return (EList) eGet(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationTree());
	}

	public EList getApplicationElement() {
		return (EList) eGet(TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement());
	}

	public String getUniqueName() {
		return (String) eGet(TopologyPackage.eINSTANCE.getApplicationTree_UniqueName());
	}

	public void setUniqueName(String value) {
		eSet(TopologyPackage.eINSTANCE.getApplicationTree_UniqueName(), value);
	}
}
