/*
 * Abstract model object that adds only a wildcard content map, any, to CommonExtensionBaseImpl.
 * Its reflective methods handle that one feature ID and pass all others to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Import;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Import</b></em>'.
 */
public abstract class ImportImpl extends CommonExtensionBaseImpl implements Import {

	/**
	 * Created by getAny on first access. eIsSet reads the field directly, so a query leaves it
	 * null.
	 */
	protected FeatureMap any;

	protected ImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.IMPORT;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.IMPORT__ANY);
		}
		return any;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.IMPORT__ANY:
				// Detaches a contained object from the map without calling back into it, chaining
				// the notification onto msgs.
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.IMPORT__ANY:
				if (coreType) return getAny();
				// coreType selects between the raw map and its wrapper.
				return ((FeatureMap.Internal) getAny()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.IMPORT__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPORT__ANY:
				getAny().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPORT__ANY:
				// A map that was never created and an empty map both report unset.
				return any != null && !any.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
