/*
 * Declare-part item that owns an ordered containment list of declare parts. getParts creates the
 * list on first use and is the route every reflective method takes for the parts feature, except
 * eIsSet, which reads the field so it never allocates. Other features fall through to the
 * declare-part item base.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.FactoredDeclarePartItem;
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
 * An implementation of the model object '<em><b>FactoredDeclarePartItem</b></em>'.
 */
public class FactoredDeclarePartItemImpl extends DeclarePartItemImpl implements FactoredDeclarePartItem {
	/**
	 * Null until first access through getParts.
	 */
	protected EList<DeclarePart> parts;

	protected FactoredDeclarePartItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FACTORED_DECLARE_PART_ITEM;
	}

	public List<DeclarePart> getParts() {
		if (parts == null) {
			// Containment list: each added part records this item as its container and leaves any
			// earlier one.
			parts = new EObjectContainmentEList<DeclarePart>(DeclarePart.class, this, PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS);
		}
		return parts;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS:
			// Invoked when a part moves to another container; it is removed from the list without
			// a call back to the part.
			return ((InternalEList<?>) getParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS:
			return getParts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS:
			// Clear then add all, so the result equals the given collection in its order.
			getParts().clear();
			getParts().addAll((Collection<? extends DeclarePart>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS:
			getParts().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FACTORED_DECLARE_PART_ITEM__PARTS:
			// Empty and never-created both read as not set.
			return parts != null && !parts.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //FactoredDeclarePartItemImpl
