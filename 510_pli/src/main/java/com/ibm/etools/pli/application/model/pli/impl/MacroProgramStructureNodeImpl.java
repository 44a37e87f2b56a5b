/*
 * A node whose only state of its own is a lazily created containment list of child structure
 * nodes. The reflective eGet, eSet, eUnset and eIsSet expose that list under its PLIPackage id and
 * pass every other id to StructureNodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MacroProgramStructureNode</b></em>'.
 */
public class MacroProgramStructureNodeImpl extends StructureNodeImpl implements MacroProgramStructureNode {
	protected EList<StructureNode> contents;

	protected MacroProgramStructureNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_PROGRAM_STRUCTURE_NODE;
	}

	/**
	 * Creates the list on first call. Adding a node to it makes this node its container and takes
	 * it out of any previous container.
	 */
	public List<StructureNode> getContents() {
		if (contents == null) {
			contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this, PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS);
		}
		return contents;
	}

	/**
	 * Invoked when a child is moved to another container; it removes the child from the list
	 * without calling back into it.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS:
			return ((InternalEList<?>) getContents()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS:
			return getContents();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		// The new value must be a collection of StructureNode. The list is cleared first, so
		// afterwards it holds only the given nodes, with repeats dropped because the list is
		// unique.
		case PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS:
			getContents().clear();
			getContents().addAll((Collection<? extends StructureNode>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS:
			getContents().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS:
			// A list that was never created and a list left empty both read as unset.
			return contents != null && !contents.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //MacroProgramStructureNodeImpl
