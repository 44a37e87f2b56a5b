/*
 * Holds an ordered list of DataListItem children for a list data specification and exposes it both
 * through a typed getter and through EMF's reflective feature-ID switches. The list is created
 * lazily on first access and owns its items, so adding an item makes this object its container.
 * Any feature ID other than the items list falls through to DataSpecificationImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.ListDataSpecification;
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
 * An implementation of the model object '<em><b>ListDataSpecification</b></em>'.
 */
public class ListDataSpecificationImpl extends DataSpecificationImpl implements ListDataSpecification {
	/**
	 * Stays null until getItems is first called; eIsSet relies on that to report an untouched list
	 * as unset.
	 */
	protected EList<DataListItem> items;

	protected ListDataSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LIST_DATA_SPECIFICATION;
	}

	public List<DataListItem> getItems() {
		if (items == null) {
			// Containment list keyed by the items feature ID: putting an item in it makes this
			// object the item's container, and removing it clears that link.
			items = new EObjectContainmentEList<DataListItem>(DataListItem.class, this, PLIPackage.LIST_DATA_SPECIFICATION__ITEMS);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.LIST_DATA_SPECIFICATION__ITEMS:
			// Reached when a contained item is moved to another container; basicRemove drops it
			// from the list without calling back into the item, which is already detaching itself.
			return ((InternalEList<?>) getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LIST_DATA_SPECIFICATION__ITEMS:
			return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LIST_DATA_SPECIFICATION__ITEMS:
			// Replaces the whole list. It is cleared first, so if newValue is not a Collection the
			// cast throws only after the old items are gone.
			getItems().clear();
			getItems().addAll((Collection<? extends DataListItem>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LIST_DATA_SPECIFICATION__ITEMS:
			getItems().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LIST_DATA_SPECIFICATION__ITEMS:
			// An empty list counts as unset, the same as one never created, so after eUnset's
			// clear this returns false.
			return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ListDataSpecificationImpl
