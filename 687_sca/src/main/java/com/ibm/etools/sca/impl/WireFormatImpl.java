/*
 * Abstract base whose only own state is a feature map of extra attribute entries, created on first
 * access and bound to this object and its feature ID. Every reflective method here handles that
 * single ID and passes any other ID to EObjectImpl, so subclasses add their own features through
 * the same chain.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.WireFormat;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>WireFormat</b></em>'.
 */
public abstract class WireFormatImpl extends EObjectImpl implements WireFormat {

	protected FeatureMap anyAttribute;

	protected WireFormatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.WIRE_FORMAT;
	}

	public FeatureMap getAnyAttribute() {
		// The map is created on the first call only; eIsSet reads the field instead, so testing
		// the feature never allocates it.
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE:
				// Detaching a contained object removes its entry and adds the resulting event to
				// msgs.
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE:
				// With coreType true the map itself is returned; otherwise its wrapper view is
				// returned.
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE:
				// Clearing leaves an empty map, which eIsSet treats the same as a null one.
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.WIRE_FORMAT__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
