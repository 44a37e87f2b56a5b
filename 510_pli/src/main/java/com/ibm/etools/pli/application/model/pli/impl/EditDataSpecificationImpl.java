/*
 * Keeps an ordered list of contained data-and-format specification groups for an edit data
 * specification. The list is created on first access and owns its elements: adding one makes this
 * object its container, and removing one detaches it. The reflective switches read, replace, clear
 * and test that list and pass other IDs to DataSpecificationImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.EditDataSpecification;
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
 * An implementation of the model object '<em><b>EditDataSpecification</b></em>'.
 */
public class EditDataSpecificationImpl extends DataSpecificationImpl implements EditDataSpecification {
	protected EList<DataListFormatListSpecifications> dataFormatSpecs;

	protected EditDataSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.EDIT_DATA_SPECIFICATION;
	}

	public List<DataListFormatListSpecifications> getDataFormatSpecs() {
		// Lazy creation: the field stays null until the first call, and every later call returns
		// the same list instance.
		if (dataFormatSpecs == null) {
			dataFormatSpecs = new EObjectContainmentEList<DataListFormatListSpecifications>(DataListFormatListSpecifications.class, this, PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS);
		}
		return dataFormatSpecs;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS:
			// basicRemove drops the element without calling back into it, because the element is
			// already leaving for another container.
			return ((InternalEList<?>) getDataFormatSpecs()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS:
			return getDataFormatSpecs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS:
			// Replacement clears first and then adds the whole new collection, so the list ends up
			// holding exactly newValue's elements in its order. newValue must be a Collection of
			// that element type.
			getDataFormatSpecs().clear();
			getDataFormatSpecs().addAll((Collection<? extends DataListFormatListSpecifications>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS:
			getDataFormatSpecs().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS:
			// Reads the field directly, so testing a never-used list does not create it; an empty
			// list also counts as unset.
			return dataFormatSpecs != null && !dataFormatSpecs.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //EditDataSpecificationImpl
