/*
 * Implements a row or column of a page layout reflectively. Each accessor looks up one Container
 * feature in TopologyPackage.eINSTANCE and reads or writes it through eGet/eSet. Nested
 * containers, windows and parameters therefore sit in containment lists held by the dynamic
 * object.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A layout container whose features are kept by EMF's reflective store of its class
 * (TopologyPackage.getContainer()); its type defaults to row.
 */
public class ContainerImpl extends DynamicEObjectImpl implements Container {
	protected ContainerImpl() {
		super(TopologyPackage.eINSTANCE.getContainer());
	}

	public Title getTitle() {
		return (Title) eGet(TopologyPackage.eINSTANCE.getContainer_Title());
	}

	public void setTitle(Title value) {
		eSet(TopologyPackage.eINSTANCE.getContainer_Title(), value);
	}

	public Description getDescription() {
		return (Description) eGet(TopologyPackage.eINSTANCE.getContainer_Description());
	}

	public void setDescription(Description value) {
		eSet(TopologyPackage.eINSTANCE.getContainer_Description(), value);
	}

	/**
	 * The parameter, container and window lists are live containment lists, so adding a child that
	 * is already held elsewhere moves it here.
	 */
	public EList getParameter() {
		return (EList) eGet(TopologyPackage.eINSTANCE.getContainer_Parameter());
	}

	public EList getContainer() {
		return (EList) eGet(TopologyPackage.eINSTANCE.getContainer_Container());
	}

	public EList getWindow() {
		return (EList) eGet(TopologyPackage.eINSTANCE.getContainer_Window());
	}

	/**
	 * When the type was never set, eGet returns the feature's default literal, ROW_LITERAL, rather
	 * than null. After setType(COLUMN_LITERAL) it returns COLUMN_LITERAL.
	 */
	public ContainerType getType() {
		return (ContainerType) eGet(TopologyPackage.eINSTANCE.getContainer_Type());
	}

	public void setType(ContainerType value) {
		eSet(TopologyPackage.eINSTANCE.getContainer_Type(), value);
	}

	public String getUniqueName() {
		return (String) eGet(TopologyPackage.eINSTANCE.getContainer_UniqueName());
	}

	public void setUniqueName(String value) {
		eSet(TopologyPackage.eINSTANCE.getContainer_UniqueName(), value);
	}
}
