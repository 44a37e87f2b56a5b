/*
 * Pairs a list of data items with a list of format items under one PLI node, each held in its own
 * containment list so the node becomes the container of every element added. Both lists are built
 * lazily by their getters. Every reflective method switches on the feature ID to pick the right
 * list and falls back to the superclass for any other ID. The two lists are independent: changing
 * one never touches the other, and no check ties their lengths together.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.FormatItem;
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
 * An implementation of the model object '<em><b>DataListFormatListSpecifications</b></em>'.
 */
public class DataListFormatListSpecificationsImpl extends PLINodeImpl implements DataListFormatListSpecifications {
	/**
	 * Both list fields stay null until their getter first runs, so code inside the class should go
	 * through the getters.
	 */
	protected EList<DataListItem> dataItems;
	protected EList<FormatItem> formatItems;

	protected DataListFormatListSpecificationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DATA_LIST_FORMAT_LIST_SPECIFICATIONS;
	}

	public List<DataListItem> getDataItems() {
		if (dataItems == null) {
			dataItems = new EObjectContainmentEList<DataListItem>(DataListItem.class, this, PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS);
		}
		return dataItems;
	}

	public List<FormatItem> getFormatItems() {
		if (formatItems == null) {
			formatItems = new EObjectContainmentEList<FormatItem>(FormatItem.class, this, PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS);
		}
		return formatItems;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS:
			// The feature ID chooses which list loses otherEnd; basicRemove does this without
			// another inverse call, so the item is not told twice.
			return ((InternalEList<?>) getDataItems()).basicRemove(otherEnd, msgs);
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS:
			return ((InternalEList<?>) getFormatItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS:
			return getDataItems();
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS:
			return getFormatItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS:
			// Clear then addAll replaces the whole data list in order; for example, setting [a, b]
			// on a node holding [c] leaves [a, b], and c loses this container.
			getDataItems().clear();
			getDataItems().addAll((Collection<? extends DataListItem>) newValue);
			return;
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS:
			// The format list is replaced the same way; newValue must be a Collection of
			// FormatItem or the cast fails.
			getFormatItems().clear();
			getFormatItems().addAll((Collection<? extends FormatItem>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS:
			getDataItems().clear();
			return;
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS:
			getFormatItems().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS:
			// A list that was never created and one that was emptied both read as unset.
			return dataItems != null && !dataItems.isEmpty();
		case PLIPackage.DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS:
			return formatItems != null && !formatItems.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DataListFormatListSpecificationsImpl
