/*
 * Non-abstract input form of the message resource, identified by its own metaclass. Its reflective
 * methods handle IDs 0 to 5. IDs 0 to 2 are the uri, name-in-mappings and referenced-symbols
 * features, 3 and 4 the message name and message type, and 5 the parser domain, all reached
 * through inherited typed accessors. Unknown IDs fall through to the dynamic handlers, and adding
 * a feature means extending all four switches in step.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.InputMessageResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Input Message Resource</b></em>'.
 */
public class InputMessageResourceImpl extends MessageResourceImpl implements InputMessageResource
{
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected InputMessageResourceImpl()
	{
		super();
	}

	/**
	 * The switches below assume the feature IDs that this metaclass assigns, with the parser
	 * domain at ID 5.
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getInputMessageResource();
	}

	/**
	 * A negative ID means the container link, which is dropped. For a non-negative ID, ID 2
	 * removes the other end from the referenced symbols list, and any other ID defers to the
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
			// The parser domain is the one feature this type handles beyond IDs 0 to 4.
			case 5:
				return getParserDomain();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				// Clearing first makes the list end up equal to the given collection rather than
				// appended to.
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
			case 3:
				setMessageName((String)newValue);
				return;
			case 4:
				setMessageType((String)newValue);
				return;
			case 5:
				setParserDomain((String)newValue);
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
			// Unsetting the parser domain goes through its typed unset method, so any notification
			// comes from there.
			case 5:
				unsetParserDomain();
				return;
		}
		eDynamicUnset(eFeature);
	}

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
			// The parser domain's set state comes from its typed isSet method rather than from
			// testing the value here.
			case 5:
				return isSetParserDomain();
		}
		return eDynamicIsSet(eFeature);
	}

} //InputMessageResourceImpl
