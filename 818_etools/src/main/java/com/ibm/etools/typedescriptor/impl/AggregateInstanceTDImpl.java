/*
 * Supplies the reflective access and two-way link upkeep for an aggregate instance type descriptor
 * whose stored fields come from InstanceTDBaseImpl. Feature IDs 0–7 route eGet, eSet, eUnset and
 * eIsSet to the inherited offset, sizes, accessor, bit flag, array-descriptor list, platform info
 * and language instance. eInverseAdd and eInverseRemove keep both ends consistent when the
 * opposite side of a bidirectional link changes. A negative feature ID denotes the container link.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class AggregateInstanceTDImpl extends InstanceTDBaseImpl implements AggregateInstanceTD
{
	public static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected AggregateInstanceTDImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return TypeDescriptorPackage.eINSTANCE.getAggregateInstanceTD();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name this object's own features; negative ones come from a container
		// attaching it.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 7 :
					// Before linking the new language element, the current one is told to drop its
					// back reference (its feature 2) so it no longer points here; the Class object
					// is looked up once and cached.
					if (languageInstance != null)
						msgs = ((InternalEObject)languageInstance).eInverseRemove(this, 2, tdLangElementClass == null ? (tdLangElementClass = loadClass("com.ibm.etools.tdlang.TDLangElement")) : tdLangElementClass, msgs);
					// Stores the new end and queues the notification in msgs without calling back
					// into otherEnd, which already holds its side.
					return basicSetLanguageInstance((TDLangElement)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			// An object has a single container, so it is detached from any old one before the new
			// one is set.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 5 :
					// basicRemove drops the element without calling its inverse, because that side
					// is already detaching.
					return ((InternalEList)getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7 :
					return basicSetLanguageInstance(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else
		{
			// Negative ID: the container is removing this object, so only the container link is
			// cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getOffset();
			case 1 :
				return getContentSize();
			case 2 :
				return getSize();
			case 3 :
				return getAccessor();
			case 4 :
				return getAttributeInBit();
			case 5 :
				return getArrayDescr();
			case 6 :
				if (resolve)
					return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7 :
				if (resolve)
					return getLanguageInstance();
				return basicGetLanguageInstance();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setOffset((String)newValue);
				return;
			case 1 :
				setContentSize((String)newValue);
				return;
			case 2 :
				setSize((String)newValue);
				return;
			case 3 :
				setAccessor((AccessorValue)newValue);
				return;
			case 4 :
				setAttributeInBit((Boolean)newValue);
				return;
			case 5 :
				// Replaces the whole list by clearing then adding, so newValue must be a non-null
				// Collection.
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection)newValue);
				return;
			case 6 :
				setPlatformInfo((PlatformCompilerInfo)newValue);
				return;
			case 7 :
				setLanguageInstance((TDLangElement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				unsetOffset();
				return;
			case 1 :
				unsetContentSize();
				return;
			case 2 :
				unsetSize();
				return;
			case 3 :
				unsetAccessor();
				return;
			case 4 :
				unsetAttributeInBit();
				return;
			case 5 :
				getArrayDescr().clear();
				return;
			case 6 :
				// Platform info has no unset method, so unsetting stores null.
				setPlatformInfo((PlatformCompilerInfo)null);
				return;
			case 7 :
				setLanguageInstance((TDLangElement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return isSetOffset();
			case 1 :
				return isSetContentSize();
			case 2 :
				return isSetSize();
			case 3 :
				return isSetAccessor();
			case 4 :
				return isSetAttributeInBit();
			case 5 :
				// An empty list counts as unset, as does a list field still null.
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6 :
				return platformInfo != null;
			case 7 :
				return languageInstance != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Caches the TDLangElement class used in eInverseAdd so later calls skip Class.forName.
	 */
	static Class tdLangElementClass;

	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex)
		{
			// Turns the checked ClassNotFoundException into an Error carrying the same message, so
			// callers need no throws clause.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} //AggregateInstanceTDImpl
