/*
 * Holds the ordered structure parts of a define-structure statement as contained children and
 * answers EMF's reflective get, set, unset and is-set calls for that single feature, handing other
 * feature IDs up to PLINodeImpl. All paths use getStructureParts, which creates the list on first
 * call, so every caller sees the same list.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefineStructureStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructurePart;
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
 * An implementation of the model object '<em><b>DefineStructureStatement</b></em>'.
 */
public class DefineStructureStatementImpl extends PLINodeImpl implements DefineStructureStatement {
	/**
	 * Null until getStructureParts first runs; eIsSet reads the field to avoid creating it.
	 */
	protected EList<StructurePart> structureParts;

	protected DefineStructureStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFINE_STRUCTURE_STATEMENT;
	}

	public List<StructurePart> getStructureParts() {
		if (structureParts == null) {
			// Containment makes this statement the owner of each part added, and a part owned
			// elsewhere is moved here.
			structureParts = new EObjectContainmentEList<StructurePart>(StructurePart.class, this, PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS);
		}
		return structureParts;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS:
			// Runs while a part is moving to another owner; basicRemove removes it from this list
			// only, sending nothing back to the part.
			return ((InternalEList<?>) getStructureParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS:
			return getStructureParts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS:
			// eSet is a full replacement: with four parts held and a collection of two given, the
			// list ends up holding those two in their given order.
			getStructureParts().clear();
			getStructureParts().addAll((Collection<? extends StructurePart>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS:
			// Empties the list in place, so lists already obtained from getStructureParts see the
			// change.
			getStructureParts().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS:
			// Empty counts as unset, matching the state eUnset leaves.
			return structureParts != null && !structureParts.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DefineStructureStatementImpl
