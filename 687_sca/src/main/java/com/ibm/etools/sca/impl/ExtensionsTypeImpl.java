/*
 * Holds an extensions element whose only content is a lazily created wildcard feature map;
 * ComponentTypeImpl holds an instance of it as a contained child. It extends EObjectImpl directly,
 * so reflective IDs other than any fall through to the base EMF implementation.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>ExtensionsType</b></em>'.
 */
public class ExtensionsTypeImpl extends EObjectImpl implements ExtensionsType {

	/**
	 * Created on the first getAny call and owned by this object under the any feature ID.
	 */
	protected FeatureMap any;

	protected ExtensionsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.EXTENSIONS_TYPE;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.EXTENSIONS_TYPE__ANY);
		}
		return any;
	}

	/**
	 * A contained entry in the wildcard map is dropped with basicRemove when it is detached from
	 * this object.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.EXTENSIONS_TYPE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * coreType callers get the raw map; others get its wrapper view.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.EXTENSIONS_TYPE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the whole map content through FeatureMap.Internal.set.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.EXTENSIONS_TYPE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Clearing empties the map but keeps the map object itself.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.EXTENSIONS_TYPE__ANY:
				getAny().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the field directly so asking does not create the map; an empty map counts as not set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.EXTENSIONS_TYPE__ANY:
				return any != null && !any.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
