/*
 * Keeps three EMF feature maps of feature-and-value entries. Each map is created on first access
 * and bound to this object and its own feature ID, so changes to the map notify under that
 * feature. The reflective methods send the three IDs to the maps: eGet hands out the map or its
 * wrapper, eSet replaces its contents, eUnset empties it, and eIsSet reads the fields directly.
 * Any other ID goes to EObjectImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.ValueType;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>ValueType</b></em>'.
 */
public class ValueTypeImpl extends EObjectImpl implements ValueType {

	protected FeatureMap mixed;
	protected FeatureMap any;
	protected FeatureMap anyAttribute;

	protected ValueTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.VALUE_TYPE;
	}

	public FeatureMap getMixed() {
		// The map is allocated only here, so a value type that is never read keeps all three
		// fields null.
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, ScaPackage.VALUE_TYPE__MIXED);
		}
		return mixed;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.VALUE_TYPE__ANY);
		}
		return any;
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.VALUE_TYPE__MIXED:
				// Called when a contained object is detached from the other end; basicRemove drops
				// its entry and adds the resulting event to msgs.
				return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
			case ScaPackage.VALUE_TYPE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
			case ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE:
				return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.VALUE_TYPE__MIXED:
				// With coreType true the FeatureMap itself is returned; otherwise its wrapper view
				// is returned, as the EMF reflective API expects.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal) getMixed()).getWrapper();
			case ScaPackage.VALUE_TYPE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE:
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// The new value replaces every entry of the map.
			case ScaPackage.VALUE_TYPE__MIXED:
				((FeatureMap.Internal) getMixed()).set(newValue);
				return;
			case ScaPackage.VALUE_TYPE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE:
				((FeatureMap.Internal) getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.VALUE_TYPE__MIXED:
				// Clearing first creates the map if it was never read, which leaves an empty map
				// that eIsSet still counts as unset.
				getMixed().clear();
				return;
			case ScaPackage.VALUE_TYPE__ANY:
				getAny().clear();
				return;
			case ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE:
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.VALUE_TYPE__MIXED:
				// Reading the field instead of calling getMixed avoids creating a map just to test
				// it; a null map and an empty map both count as unset.
				return mixed != null && !mixed.isEmpty();
			case ScaPackage.VALUE_TYPE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.VALUE_TYPE__ANY_ATTRIBUTE:
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
