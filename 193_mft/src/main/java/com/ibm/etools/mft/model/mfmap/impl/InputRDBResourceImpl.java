/*
 * Non-abstract input form of the RDB resource, identified by its own metaclass. Its reflective
 * methods map IDs 0 to 2 to the inherited uri, name-in-mappings and referenced-symbols features.
 * IDs 3 to 6 map to the schema name, table name, user-defined schema and schema option, each
 * reached through typed accessors declared outside this class. Other IDs go to the dynamic
 * handlers, and the four switches must stay in step so that reading, writing, unsetting and
 * testing a feature all use the same ID.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.InputRDBResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Input RDB Resource</b></em>'.
 */
public class InputRDBResourceImpl extends RDBResourceImpl implements InputRDBResource
{
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected InputRDBResourceImpl()
	{
		super();
	}

	/**
	 * The switches below depend on this metaclass assigning IDs 3 to 6 to the four RDB features.
	 */
	protected EClass eStaticClass()
	{
		return MfmapPackage.eINSTANCE.getInputRDBResource();
	}

	/**
	 * Only the referenced symbols list (ID 2) is handled directly. A negative ID stands for the
	 * container link, which is cleared.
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
				return getSchemaName();
			case 4:
				return getTableName();
			case 5:
				return getUserDefinedSchema();
			case 6:
				return getSchemaOption();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to its feature's type: String for IDs 0, 1, 3, 4 and 5, SchemaOptions for
	 * ID 6, and Collection for ID 2. Passing another type raises ClassCastException.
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
				setSchemaName((String)newValue);
				return;
			case 4:
				setTableName((String)newValue);
				return;
			case 5:
				setUserDefinedSchema((String)newValue);
				return;
			case 6:
				setSchemaOption((SchemaOptions)newValue);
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
			// Unsetting ID 2 only empties the list, since the list feature carries no set flag.
			case 2:
				getReferencedSymbols().clear();
				return;
			case 3:
				unsetSchemaName();
				return;
			case 4:
				unsetTableName();
				return;
			case 5:
				unsetUserDefinedSchema();
				return;
			case 6:
				unsetSchemaOption();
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
				// The list counts as set only when it has been created and holds at least one
				// element.
				return referencedSymbols != null && !referencedSymbols.isEmpty();
			case 3:
				return isSetSchemaName();
			case 4:
				return isSetTableName();
			case 5:
				return isSetUserDefinedSchema();
			case 6:
				return isSetSchemaOption();
		}
		return eDynamicIsSet(eFeature);
	}

} //InputRDBResourceImpl
