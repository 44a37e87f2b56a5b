/*
 * Non-abstract form of the global type resource, identified by its own metaclass. It adds no
 * features. Its reflective methods dispatch the same IDs 0 to 4 as the parent: 0 to 2 go to the
 * inherited uri, name-in-mappings and referenced-symbols features, and 3 and 4 go to the message
 * name and message type. Any other ID is passed to the dynamic handlers.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Input Global Type Resource</b></em>'.
 */
public class InputGlobalTypeResourceImpl extends GlobalTypeResourceImpl implements InputGlobalTypeResource
{
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected InputGlobalTypeResourceImpl()
	{
		super();
	}

	/**
	 * Supplies this type's own metaclass, so the local feature IDs are computed against it rather
	 * than against the parent's.
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getInputGlobalTypeResource();
	}

	/**
	 * A negative ID denotes the container link, which is cleared. Of the object's own features,
	 * only the referenced symbols list (ID 2) takes part in inverse removal; other IDs go to the
	 * dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getUri();
			case 1:
				return getNameInMappings();
			case 2:
				return getReferencedSymbols();
			case 3:
				return getMessageName();
			case 4:
				return getMessageType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replacing ID 2 clears the list before adding the new collection, so the result holds exactly
	 * the given elements and is not merged with the old ones. Values of the wrong type raise
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setUri((String)newValue);
				return;
			case 1:
				setNameInMappings((String)newValue);
				return;
			case 2:
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
			case 3:
				setMessageName((String)newValue);
				return;
			case 4:
				setMessageType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				unsetUri();
				return;
			case 1:
				unsetNameInMappings();
				return;
			case 2:
				getReferencedSymbols().clear();
				return;
			case 3:
				unsetMessageName();
				return;
			case 4:
				unsetMessageType();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * For ID 2 an empty or not yet created list counts as unset. The other IDs defer to the typed
	 * isSet methods, which report flags rather than values.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return isSetUri();
			case 1:
				return isSetNameInMappings();
			case 2:
				return referencedSymbols != null && !referencedSymbols.isEmpty();
			case 3:
				return isSetMessageName();
			case 4:
				return isSetMessageType();
		}
		return eDynamicIsSet(eFeature);
	}

} //InputGlobalTypeResourceImpl
