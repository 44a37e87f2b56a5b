/*
 * Owns a list of operations through an EMF containment list that getOperations creates lazily, so
 * an operation added here takes this object as its container and leaves any earlier one. eSet,
 * eUnset and eInverseRemove reach the list through that getter. eIsSet reads the field directly,
 * so a query never allocates the list.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.ServicePackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'Operations'.
 */
public class OperationsImpl extends EObjectImpl implements Operations {
	protected EList<Operation> operations;

	protected OperationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.OPERATIONS;
	}

	public EList<Operation> getOperations() {
		if (operations == null) {
			// The feature ID passed to the list tells each added operation which feature of this
			// object contains it.
			operations = new EObjectContainmentEList<Operation>(Operation.class, this, ServicePackage.OPERATIONS__OPERATIONS);
		}
		return operations;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.OPERATIONS__OPERATIONS:
				// EMF calls this when a contained operation moves to another container;
				// basicRemove takes it out of the list without calling back into the operation.
				return ((InternalEList<?>)getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.OPERATIONS__OPERATIONS:
				return getOperations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.OPERATIONS__OPERATIONS:
				// Replaces the whole list: clearing first detaches the old operations, then every
				// element of newValue, which must be a Collection, is added in order.
				getOperations().clear();
				getOperations().addAll((Collection<? extends Operation>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.OPERATIONS__OPERATIONS:
				getOperations().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.OPERATIONS__OPERATIONS:
				// A list that was never created and an empty list both count as unset.
				return operations != null && !operations.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
