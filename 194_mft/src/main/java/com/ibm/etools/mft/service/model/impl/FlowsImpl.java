/*
 * Owns a list of flows through an EMF containment list, so a flow added here takes this object as
 * its container and leaves any earlier one. getFlows creates the list lazily, and eSet, eUnset and
 * eInverseRemove all reach it through that getter. eIsSet reads the field directly, so a query
 * never allocates the list.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Flows;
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
 * An implementation of the model object 'Flows'.
 */
public class FlowsImpl extends EObjectImpl implements Flows {
	protected EList<Flow> flows;

	protected FlowsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.FLOWS;
	}

	public EList<Flow> getFlows() {
		if (flows == null) {
			flows = new EObjectContainmentEList<Flow>(Flow.class, this, ServicePackage.FLOWS__FLOWS);
		}
		return flows;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.FLOWS__FLOWS:
				// EMF calls this when a contained flow moves to another container; basicRemove
				// takes it out of the list without calling back into the flow.
				return ((InternalEList<?>)getFlows()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.FLOWS__FLOWS:
				return getFlows();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.FLOWS__FLOWS:
				// Replaces rather than appends: the list is emptied first, then every element of
				// newValue, which must be a Collection, is added in order.
				getFlows().clear();
				getFlows().addAll((Collection<? extends Flow>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.FLOWS__FLOWS:
				getFlows().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.FLOWS__FLOWS:
				// A list that was never created and an empty list both count as unset, which
				// matches what eUnset leaves behind.
				return flows != null && !flows.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
