package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * An implementation of the model object '<em><b>Data Delete Mapping Root</b></em>'.
 */
public class DataInsertMappingRootImpl
	extends BaseDataMappingRootImpl
	implements DataInsertMappingRoot
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected DataInsertMappingRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getDataInsertMappingRoot();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The old helper is detached through its inverse first so that it no longer
					// points here, and then the new one is set. All notifications collect in msgs.
					if (helper != null)
						msgs = ((InternalEObject)helper).eInverseRemove(this, -1, null, msgs);
					return basicSetHelper((MappingHelper)otherEnd, msgs);
				case 1:
					return ((InternalEList)getNested()).basicAdd(otherEnd, msgs);
				case 2:
					// This root can be nested in only one mapping, so it is removed from its
					// current container before being added to the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 2, msgs);
				case 9:
					// The current routine drops this root through its feature 6 before the new
					// routine is set.
					if (routine != null)
						msgs = ((InternalEObject)routine).eInverseRemove(this, 6, MappingRoutine.class, msgs);
					return basicSetRoutine((MappingRoutine)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetHelper(null, msgs);
				case 1:
					return ((InternalEList)getNested()).basicRemove(otherEnd, msgs);
				case 2:
					return eBasicSetContainer(null, 2, msgs);
				case 9:
					return basicSetRoutine(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 2:
					// When nested through feature 2, removal goes through feature 1, the nested
					// list of the containing Mapping.
					return eContainer.eInverseRemove(this, 1, Mapping.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id encodes the container's feature as EOPPOSITE_FEATURE_BASE minus the id.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getHelper();
			case 1:
				return getNested();
			case 2:
				return getNestedIn();
			case 3:
				return getInputs();
			case 4:
				return getOutputs();
			case 5:
				// With resolve false, the stored reference is returned without resolving a proxy.
				if (resolve) return getTypeMapping();
				return basicGetTypeMapping();
			case 6:
				return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getCommandStack();
			case 9:
				if (resolve) return getRoutine();
				return basicGetRoutine();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHelper((MappingHelper)newValue);
				return;
			case 1:
				getNested().clear();
				getNested().addAll((Collection)newValue);
				return;
			case 2:
				setNestedIn((Mapping)newValue);
				return;
			case 3:
				getInputs().clear();
				getInputs().addAll((Collection)newValue);
				return;
			case 4:
				getOutputs().clear();
				getOutputs().addAll((Collection)newValue);
				return;
			case 5:
				setTypeMapping((Mapping)newValue);
				return;
			case 6:
				setOutputReadOnly(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setTopToBottom(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setCommandStack((String)newValue);
				return;
			case 9:
				setRoutine((MappingRoutine)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// These features have no separate unset state, so unsetting writes the default: null, an
		// empty list, false or COMMAND_STACK_EDEFAULT.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHelper((MappingHelper)null);
				return;
			case 1:
				getNested().clear();
				return;
			case 2:
				setNestedIn((Mapping)null);
				return;
			case 3:
				getInputs().clear();
				return;
			case 4:
				getOutputs().clear();
				return;
			case 5:
				setTypeMapping((Mapping)null);
				return;
			case 6:
				setOutputReadOnly(false);
				return;
			case 7:
				setTopToBottom(false);
				return;
			case 8:
				setCommandStack(COMMAND_STACK_EDEFAULT);
				return;
			case 9:
				setRoutine((MappingRoutine)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default, and an empty or absent list
		// counts as unset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return helper != null;
			case 1:
				return nested != null && !nested.isEmpty();
			case 2:
				return getNestedIn() != null;
			case 3:
				return inputs != null && !inputs.isEmpty();
			case 4:
				return outputs != null && !outputs.isEmpty();
			case 5:
				return typeMapping != null;
			case 6:
				return outputReadOnly;
			case 7:
				return topToBottom;
			case 8:
				// A null-safe comparison, because the default may itself be null.
				return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack);
			case 9:
				return routine != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // DataInsertMappingRootImpl
