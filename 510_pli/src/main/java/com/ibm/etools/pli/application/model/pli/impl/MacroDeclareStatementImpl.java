/*
 * Model node for a macro declare statement that owns an ordered list of declare parts through EMF
 * containment. getParts builds the list on first access. The reflective eGet, eSet, eUnset and
 * eIsSet switches send the parts feature ID to that list and pass every other ID to PLINodeImpl.
 * eInverseRemove is how EMF detaches a part from the list when the part moves to another
 * container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
import com.ibm.etools.pli.application.model.pli.MacroDeclareStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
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
 * An implementation of the model object '<em><b>MacroDeclareStatement</b></em>'.
 */
public class MacroDeclareStatementImpl extends PLINodeImpl implements MacroDeclareStatement {
	/**
	 * Null until getParts is first called, so direct readers must handle null, as eIsSet does.
	 */
	protected EList<MacroDeclarePart> parts;

	protected MacroDeclareStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_DECLARE_STATEMENT;
	}

	public List<MacroDeclarePart> getParts() {
		if (parts == null) {
			// EObjectContainmentEList makes this statement the container of each added part and
			// takes the part away from any earlier container.
			parts = new EObjectContainmentEList<MacroDeclarePart>(MacroDeclarePart.class, this, PLIPackage.MACRO_DECLARE_STATEMENT__PARTS);
		}
		return parts;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_STATEMENT__PARTS:
			// basicRemove drops the part without calling back into it, because the part's
			// container change is already under way.
			return ((InternalEList<?>) getParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_STATEMENT__PARTS:
			return getParts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_STATEMENT__PARTS:
			// Replaces the whole list: existing parts are cleared first, then the new ones are
			// added in the given order.
			getParts().clear();
			getParts().addAll((Collection<? extends MacroDeclarePart>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_STATEMENT__PARTS:
			getParts().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_STATEMENT__PARTS:
			// Reads the field rather than getParts, so the check never creates the list; an empty
			// list counts as unset.
			return parts != null && !parts.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //MacroDeclareStatementImpl
