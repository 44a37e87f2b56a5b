/*
 * Holds the definition elements of a tiles definitions element and exposes them through EMF's
 * reflective feature-ID calls. The list is created lazily and is a containment list, so each
 * definition added gets this object as its container. The eGet, eSet, eUnset and eIsSet methods
 * route the single definition feature ID to that list and pass every other ID to the superclass.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Definitions</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tiles.tiles20.definitions.model.impl.TilesDefinitionsTypeImpl#getDefinition <em>Definition</em>}</li>
 * </ul>
 * </p>
 */
public class TilesDefinitionsTypeImpl extends EObjectImpl implements TilesDefinitionsType {
	/**
	 * The cached value of the '{@link #getDefinition() <em>Definition</em>}' containment reference list.
	 * @see #getDefinition()
	 */
	protected EList<DefinitionType> definition;

	protected TilesDefinitionsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.TILES_DEFINITIONS_TYPE;
	}

	public EList<DefinitionType> getDefinition() {
		if (definition == null) {
			// Created on first access, so a never-read feature costs no list. The feature ID lets
			// the list send notifications for this feature.
			definition = new EObjectContainmentEList<DefinitionType>(DefinitionType.class, this, TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION);
		}
		return definition;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				// Called when a contained definition is detached elsewhere; basicRemove drops it
				// from the list without calling back into the inverse side again.
				return ((InternalEList<?>)getDefinition()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				return getDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				// Replacing means clear and then addAll; newValue must be a Collection of
				// DefinitionType, or the unchecked cast fails at addAll.
				getDefinition().clear();
				getDefinition().addAll((Collection<? extends DefinitionType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				// Unsetting empties the list but keeps the list object.
				getDefinition().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				// An empty list counts as unset, so eUnset followed by eIsSet gives false, and
				// calling getDefinition alone does not mark the feature set.
				return definition != null && !definition.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //TilesDefinitionsTypeImpl
