package com.ibm.etools.tiles.tiles21.definitions.model.impl;

import com.ibm.etools.tiles.tiles21.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Package;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesDefinitionsType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The tiles-definitions root element of a Tiles 2.1 file: its definitions.
 */
public class TilesDefinitionsTypeImpl extends EObjectImpl implements TilesDefinitionsType {
	protected EList<DefinitionType> definition;

	protected TilesDefinitionsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig21Package.Literals.TILES_DEFINITIONS_TYPE;
	}

	public EList<DefinitionType> getDefinition() {
		if (definition == null) {
			definition = new EObjectContainmentEList<DefinitionType>(DefinitionType.class, this, TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION);
		}
		return definition;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				return ((InternalEList<?>)getDefinition()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				return getDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				getDefinition().clear();
				getDefinition().addAll((Collection<? extends DefinitionType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				getDefinition().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig21Package.TILES_DEFINITIONS_TYPE__DEFINITION:
				return definition != null && !definition.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
