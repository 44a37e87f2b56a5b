/*
 * Reflective feature access and two-way link upkeep for a message mapping root, an EMF mapping
 * object whose features 0 to 11 are addressed by integer ID. eGet, eSet, eUnset and eIsSet turn a
 * feature into its derived ID and dispatch to typed accessors, falling back to the dynamic
 * handlers for any other ID. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the
 * opposite ends of the helper, nested, nestedIn and routine links consistent. They thread each
 * change through one NotificationChain that the caller dispatches.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MessageMappingRoot;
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
 * 
 * This class is subclassed from BaseMessageMappingRootImpl.
 */
public class MessageMappingRootImpl extends BaseMessageMappingRootImpl implements MessageMappingRoot {

	  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	protected MessageMappingRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMessageMappingRoot();
	}

	// Feature IDs: 0 helper, 1 nested, 2 nestedIn, 3 inputs, 4 outputs, 5 typeMapping,
	// 6 outputReadOnly, 7 topToBottom, 8 commandStack, 9 routine, 10 messageBody, 11 wireFormat
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID is a modeled feature; a negative one means otherEnd is becoming this
		// object's container through a reference with no modeled opposite, handled after the
		// switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// A mapping holds one helper, so the previous helper is told to drop its
				// back-reference before otherEnd replaces it.
				if (helper != null)
					msgs = ((InternalEObject) helper).eInverseRemove(this, -1, null, msgs);
				return basicSetHelper((MappingHelper)otherEnd, msgs);
			case 1:
				return ((InternalEList)getNested()).basicAdd(otherEnd, msgs);
			case 2:
				// Joining a new nesting parent first detaches this root from its current
				// container, otherwise it would sit in two nested lists at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 2, msgs);
			// Same pattern as the helper: the old routine must forget this root before the new
			// routine is recorded, which keeps the link one-to-one.
			case 9:
				// 6 is the routine's opposite feature
				if (routine != null)
					msgs = ((InternalEObject) routine).eInverseRemove(this, 6, com.ibm.etools.mft.model.mfmap.MappingRoutine.class, msgs);
				return basicSetRoutine((com.ibm.etools.mft.model.mfmap.MappingRoutine)otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Example: featureID -3 first detaches from any current container, then records otherEnd
		// as container under that same negative ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Called when the other end drops its link, so only this side's field or list is cleared
		// here, with no call back to the other end.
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
				// remove from the containing mapping's nested list
				return eContainer.eInverseRemove(this, 1, Mapping.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID encodes the container's feature as EOPPOSITE_FEATURE_BASE minus
		// that feature, so subtracting again recovers the feature the container must remove this
		// object from.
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
				// With resolve false the stored reference is returned even if it is an unresolved
				// proxy, so the referenced resource is not loaded.
				if (resolve) return getTypeMapping();
				return basicGetTypeMapping();
			case 6:
				// Primitive booleans are boxed because the reflective API returns Object.
				return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getCommandStack();
			case 9:
				if (resolve) return getRoutine();
				return basicGetRoutine();
			case 10:
				return getMessageBody();
			case 11:
				return getWireFormat();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHelper((MappingHelper)newValue);
				return;
			case 1:
				// Many-valued features are replaced wholesale: the list is cleared and then
				// refilled from newValue, which must be a Collection; an empty one leaves the list
				// empty.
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
				// newValue must be a non-null Boolean, since a null throws NullPointerException on
				// unboxing.
				setOutputReadOnly(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setTopToBottom(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setCommandStack((String)newValue);
				return;
			case 9:
				setRoutine((com.ibm.etools.mft.model.mfmap.MappingRoutine)newValue);
				return;
			case 10:
				setMessageBody((String)newValue);
				return;
			case 11:
				setWireFormat((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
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
				// commandStack goes back to its default literal, while messageBody and wireFormat
				// below use their unset methods so that eIsSet can tell an explicit value from no
				// value.
				setCommandStack(COMMAND_STACK_EDEFAULT);
				return;
			case 9:
				setRoutine((com.ibm.etools.mft.model.mfmap.MappingRoutine)null);
				return;
			case 10:
				unsetMessageBody();
				return;
			case 11:
				unsetWireFormat();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return helper != null;
			case 1:
				return nested != null && !nested.isEmpty();
			case 2:
				// nestedIn is the container link set by eBasicSetContainer, so it is read through
				// getNestedIn rather than a field.
				return getNestedIn() != null;
			case 3:
				return inputs != null && !inputs.isEmpty();
			case 4:
				return outputs != null && !outputs.isEmpty();
			case 5:
				return typeMapping != null;
			case 6:
				// A boolean counts as set only when true, matching the false that eUnset restores.
				return outputReadOnly;
			case 7:
				return topToBottom;
			case 8:
				// Null-safe comparison with the default: if the default is null, any non-null
				// commandStack counts as set.
				return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT.equals(commandStack);
			case 9:
				return routine != null;
			case 10:
				return isSetMessageBody();
			case 11:
				return isSetWireFormat();
		}
		return eDynamicIsSet(eFeature);
	}	
}
