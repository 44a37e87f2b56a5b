/*
 * Holds a lazily created list of contained Service objects and connects it to EMF's reflective
 * feature access. getServices builds the list on first use. eGet, eSet, eUnset and eIsSet send the
 * SERVICES__SERVICES feature ID to that list and pass every other ID to EObjectImpl. Because the
 * list is an EObjectContainmentEList, adding a Service makes this object its container.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.Services;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'Services'.
 */
public class ServicesImpl extends EObjectImpl implements Services {
	protected EList<Service> services;

	protected ServicesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.SERVICES;
	}

	public EList<Service> getServices() {
		if (services == null) {
			// The list is created on first call rather than in the constructor, so an object whose
			// services were never touched allocates nothing.
			services = new EObjectContainmentEList<Service>(Service.class, this, ServicePackage.SERVICES__SERVICES);
		}
		return services;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.SERVICES__SERVICES:
				// Runs when a contained Service leaves this object. basicRemove takes it out of
				// the list without calling back into the child's container link, which the caller
				// is already updating.
				return ((InternalEList<?>)getServices()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.SERVICES__SERVICES:
				return getServices();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.SERVICES__SERVICES:
				// eSet replaces the whole list: it clears it, then adds every element of newValue.
				// newValue must therefore be a Collection of Service, or the cast throws
				// ClassCastException.
				getServices().clear();
				getServices().addAll((Collection<? extends Service>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.SERVICES__SERVICES:
				getServices().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.SERVICES__SERVICES:
				// Reads the field rather than calling getServices, so checking does not allocate.
				// A list that was never created and an empty list both count as unset.
				return services != null && !services.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
