/*
 * Holds the root of a host-model XML document. The feature map "mixed" stores the document
 * content, including the host connection element, and two string-to-string maps store namespace
 * prefixes and schema locations. All three collections are created on first access, so their
 * fields stay null until a getter runs; eIsSet reads the fields directly so that a query does not
 * create them. The host connection has no field of its own and is always read and written through
 * the mixed map. The reflective methods send feature IDs 0 to 3 to these accessors and hand other
 * features to dynamic handling.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.models.host.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.models.host.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.models.host.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.models.host.impl.DocumentRootImpl#getHostConnection <em>Host Connection</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot
{
		public final static String copyright = "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute map.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * Lazily resolved EStringToStringMapEntryImpl class used for the map entries.
	 */
	static Class estringToStringMapEntryImplClass;

	/**
	 * Protected, so instances are created through HostFactoryImpl.createDocumentRoot.
	 */
	protected DocumentRootImpl()
	{
		super();
	}

	/**
	 * EMF uses the EClass returned here to map features to the local IDs 0 to 3 that the switches
	 * below use.
	 */
	protected EClass eStaticClass()
	{
		return HostPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Creates the map on first call, owned by this object, with feature ID 0, so later callers and
	 * the host connection accessors share one map.
	 */
	public FeatureMap getMixed()
	{
		if (mixed == null)
		{
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Creates an EcoreEMap of string-to-string entries with feature ID 1. The entry class is
	 * loaded by name once and kept in the static field that getXSISchemaLocation also uses.
	 */
	public EMap getXMLNSPrefixMap()
	{
		if (xMLNSPrefixMap == null)
		{
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), estringToStringMapEntryImplClass == null ? (estringToStringMapEntryImplClass = classForName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl")) : estringToStringMapEntryImplClass, this, 1); //$NON-NLS-1$
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Same lazy creation as the prefix map, but with feature ID 2. Whichever getter runs first
	 * loads the shared entry class.
	 */
	public EMap getXSISchemaLocation()
	{
		if (xSISchemaLocation == null)
		{
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), estringToStringMapEntryImplClass == null ? (estringToStringMapEntryImplClass = classForName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl")) : estringToStringMapEntryImplClass, this, 2); //$NON-NLS-1$
		}
		return xSISchemaLocation;
	}

	/**
	 * Looks up the host connection feature inside the mixed map, passing true so that a proxy is
	 * resolved. It calls getMixed, so even a read creates the map.
	 */
	public HostConnection getHostConnection()
	{
		return (HostConnection) getMixed().get(HostPackage.eINSTANCE.getDocumentRoot_HostConnection(), true);
	}

	/**
	 * Adds the connection to the mixed map under the host connection feature through the internal,
	 * lower-level basicAdd call, and returns the notification chain that call produces.
	 */
	public NotificationChain basicSetHostConnection(HostConnection newHostConnection, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(HostPackage.eINSTANCE.getDocumentRoot_HostConnection(), newHostConnection, null);
	}

	/**
	 * FeatureMap.Internal.set replaces any entry already stored under the host connection feature
	 * instead of adding a second one; eUnset uses it with null.
	 */
	public void setHostConnection(HostConnection newHostConnection)
	{
		((FeatureMap.Internal) getMixed()).set(HostPackage.eINSTANCE.getDocumentRoot_HostConnection(), newHostConnection);
	}

	/**
	 * A feature ID of zero or more names one of this class's features, and the matching collection
	 * removes the object. A negative ID refers to the container reference, which
	 * eBasicSetContainer clears by setting it to null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0 : // mixed
					return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
				case 1 : // XMLNS prefix map
					return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2 : // XSI schema location
					return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 3 : // host connection
					return basicSetHostConnection(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // mixed
				return getMixed();
			case 1 : // XMLNS prefix map
				return getXMLNSPrefixMap();
			case 2 : // XSI schema location
				return getXSISchemaLocation();
			case 3 : // host connection
				return getHostConnection();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each collection feature is replaced by clearing it and then adding every element of the
	 * given collection. The host connection goes through setHostConnection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // mixed
				getMixed().clear();
				getMixed().addAll((Collection) newValue);
				return;
			case 1 : // XMLNS prefix map
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection) newValue);
				return;
			case 2 : // XSI schema location
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection) newValue);
				return;
			case 3 : // host connection
				setHostConnection((HostConnection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Collections are emptied rather than set back to null. eIsSet tests for emptiness, so it
	 * still reports them as unset afterwards.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // mixed
				getMixed().clear();
				return;
			case 1 : // XMLNS prefix map
				getXMLNSPrefixMap().clear();
				return;
			case 2 : // XSI schema location
				getXSISchemaLocation().clear();
				return;
			case 3 : // host connection
				setHostConnection((HostConnection) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Testing the fields for null before isEmpty keeps a query from creating the collections. The
	 * host connection case calls the getter, which does create the mixed map.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // mixed
				return mixed != null && !mixed.isEmpty();
			case 1 : // XMLNS prefix map
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2 : // XSI schema location
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3 : // host connection
				return getHostConnection() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Registers the "xsi" prefix for the XML Schema instance namespace, and maps the host model
	 * namespace to the schema file in the plug-in, so that a saved document carries a schema
	 * location. Because put is used, a second call replaces the same two keys.
	 */
	public void initWithSchemaLocation()
	{
		getXMLNSPrefixMap().put("xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
		getXSISchemaLocation().put("http://www.ibm.com/etools/sfm/models/host", "platform:/plugin/com.ibm.etools.sfm.models.host/host.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Prints the mixed map as it stands, which shows "null" if getMixed has never been called.
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: "); //$NON-NLS-1$
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
	 * can sit inside the conditional expressions in the map getters.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} //DocumentRootImpl
