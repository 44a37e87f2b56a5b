/*
 * Holds the root of a Tiles definitions model: one containment list of Definition objects, created
 * on first access. The reflective eGet, eSet, eUnset and eIsSet methods map feature ID 0 to that
 * list and pass any other ID to the dynamic fallbacks of EObjectImpl. eInverseRemove detaches a
 * contained child from the list when EMF removes it from this container.
 */
package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Definition;
import com.ibm.etools.tiles.definitions.TilesDefinitions;
import com.ibm.etools.tiles.definitions.TilesPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Tiles Definitions</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tiles.definitions.impl.TilesDefinitionsImpl#getDefinitions <em>Definitions</em>}</li>
 * </ul>
 * </p>
 */
public class TilesDefinitionsImpl extends EObjectImpl implements TilesDefinitions {
	/**
	 * The cached value of the '{@link #getDefinitions() <em>Definitions</em>}' containment reference list.
	 * @see #getDefinitions()
	 */
	protected EList definitions = null;

	protected TilesDefinitionsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TilesPackage.eINSTANCE.getTilesDefinitions();
	}

	public EList getDefinitions() {
		if (definitions == null) {
			// Created on first call, so an empty model allocates no list; feature ID 0 ties the
			// list's containment notifications to the Definitions feature, matching case 0 in the
			// reflective switches.
			definitions = new EObjectContainmentEList(Definition.class, this, 0);
		}
		return definitions;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a feature of this object; a negative one refers to this object's
		// own container link, which is cleared instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getDefinitions()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDefinitions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Clearing first makes eSet replace the contents rather than append; newValue must
				// be a Collection or the cast fails.
				getDefinitions().clear();
				getDefinitions().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getDefinitions().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Reads the field rather than calling getDefinitions, so the check never creates
				// the list; an empty list counts as unset.
				return definitions != null && !definitions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //TilesDefinitionsImpl
