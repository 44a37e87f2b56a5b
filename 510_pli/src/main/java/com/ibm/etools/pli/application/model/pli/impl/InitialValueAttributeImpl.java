/*
 * Keeps an ordered list of contained InitialItem objects on top of InitialAttributeImpl and
 * connects that list to EMF's reflective access methods. The list is created on the first call to
 * getItems. eGet, eSet, eUnset and eInverseRemove all go through that getter, so they share one
 * list, while eIsSet reads the field directly and never creates it. Feature IDs not handled here
 * are passed up to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialValueAttribute;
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
 * An implementation of the model object '<em><b>InitialValueAttribute</b></em>'.
 */
public class InitialValueAttributeImpl extends InitialAttributeImpl implements InitialValueAttribute {
	/**
	 * Stays null until getItems runs; eIsSet treats a null list and an empty list alike as unset.
	 */
	protected EList<InitialItem> items;

	protected InitialValueAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INITIAL_VALUE_ATTRIBUTE;
	}

	public List<InitialItem> getItems() {
		if (items == null) {
			// A containment list makes this object the container of each item added, so an item
			// added here is taken out of any container it had before.
			items = new EObjectContainmentEList<InitialItem>(InitialItem.class, this, PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS:
			// Runs when an item leaves this list because it is moved to another container;
			// basicRemove drops it without calling back into the item.
			return ((InternalEList<?>) getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS:
			return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS:
			// Replaces the whole list. Clearing first means the list ends up holding exactly
			// newValue's elements in their order, so newValue must be a collection of InitialItem.
			getItems().clear();
			getItems().addAll((Collection<? extends InitialItem>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS:
			getItems().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_VALUE_ATTRIBUTE__ITEMS:
			return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //InitialValueAttributeImpl
