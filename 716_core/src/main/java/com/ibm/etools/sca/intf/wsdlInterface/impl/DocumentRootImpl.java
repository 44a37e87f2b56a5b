/*
 * Holds the parsed contents of a document whose root element is interface.wsdl. The mixed feature
 * map records the document's content in order, and the root WSDLPortType lives inside it under the
 * interfaceWsdl feature. The two string maps hold namespace prefixes and schema locations. The
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove switch on the feature IDs from
 * WsdlInterfacePackage and pass other IDs to EObjectImpl.
 */
package com.ibm.etools.sca.intf.wsdlInterface.impl;

import com.ibm.etools.sca.intf.wsdlInterface.DocumentRoot;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;
import com.ibm.etools.sca.intf.wsdlInterface.WsdlInterfacePackage;

import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The mixed map and both string maps are created on first access. interfaceWsdl has no field and
 * is read from and written to the mixed map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	protected int flags = 0;

	protected FeatureMap mixed;

	protected EMap<String, String> xMLNSPrefixMap;

	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl(){

		super();
	}

	/**
	 * Calling this reads WsdlInterfacePackage.Literals, which initialises the package on first
	 * use.
	 */
	@Override
	protected EClass eStaticClass(){

		return WsdlInterfacePackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed(){

		// Created lazily, so eIsSet reads the field rather than the getter. Calling the getter
		// would allocate an empty map just to answer the question.
		if(mixed == null)
			mixed = new BasicFeatureMap(this, WsdlInterfacePackage.DOCUMENT_ROOT__MIXED);
		return mixed;
	}

	public Map<String, String> getXMLNSPrefixMap(){

		// The EcoreEMap is built with this object and the feature ID, so its changes are reported
		// as changes of this feature. Its entries are EStringToStringMapEntryImpl objects.
		if(xMLNSPrefixMap == null)
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		// Callers get the Map view. The EMap behind it is reached again through
		// InternalMapView.eMap() in eGet, eSet and eInverseRemove.
		return xMLNSPrefixMap.map();
	}

	public Map<String, String> getXSISchemaLocation(){

		if(xSISchemaLocation == null)
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		return xSISchemaLocation.map();
	}

	public WSDLPortType getInterfaceWsdl(){

		// Returns null while the mixed map holds no interfaceWsdl entry.
		return (WSDLPortType)getMixed().get(WsdlInterfacePackage.Literals.DOCUMENT_ROOT__INTERFACE_WSDL, true);
	}

	/**
	 * Uses the feature map's internal basicAdd, so notifications go into msgs for the caller to
	 * dispatch instead of being sent here. eInverseRemove calls it with null.
	 */
	public NotificationChain basicSetInterfaceWsdl(WSDLPortType newInterfaceWsdl, NotificationChain msgs){

		return((FeatureMap.Internal)getMixed()).basicAdd(WsdlInterfacePackage.Literals.DOCUMENT_ROOT__INTERFACE_WSDL, newInterfaceWsdl, msgs);
	}

	/**
	 * Goes through the feature map's set, which replaces any existing interfaceWsdl entry and
	 * sends notifications itself.
	 */
	public void setInterfaceWsdl(WSDLPortType newInterfaceWsdl){

		((FeatureMap.Internal)getMixed()).set(WsdlInterfacePackage.Literals.DOCUMENT_ROOT__INTERFACE_WSDL, newInterfaceWsdl);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs){

		// Each case removes otherEnd from the collection that contained it. The two string maps
		// are reached through the EMap behind their Map views.
		switch(featureID){
			case WsdlInterfacePackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap()).basicRemove(otherEnd, msgs);
			case WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap()).basicRemove(otherEnd, msgs);
			case WsdlInterfacePackage.DOCUMENT_ROOT__INTERFACE_WSDL:
				// Removing the contained root only drops its entry from the mixed map.
				return basicSetInterfaceWsdl(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType){

		switch(featureID){
			case WsdlInterfacePackage.DOCUMENT_ROOT__MIXED:
				// coreType callers get the raw FeatureMap, and all others get its wrapper.
				if(coreType)
					return getMixed();
				return((FeatureMap.Internal)getMixed()).getWrapper();
			// With coreType the underlying EMap is returned; otherwise the caller gets the same
			// Map view the public getter gives.
			case WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap();
				return getXMLNSPrefixMap();
			case WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap();
				return getXSISchemaLocation();
			case WsdlInterfacePackage.DOCUMENT_ROOT__INTERFACE_WSDL:
				return getInterfaceWsdl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue){

		switch(featureID){
			// For the three collections, newValue is handed to the collection's own set, which
			// replaces all of its current contents.
			case WsdlInterfacePackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).set(newValue);
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).set(newValue);
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__INTERFACE_WSDL:
				setInterfaceWsdl((WSDLPortType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){

		// Unsetting a collection empties it. If the collection did not exist yet, the getter first
		// creates it and the new empty one is cleared.
		switch(featureID){
			case WsdlInterfacePackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case WsdlInterfacePackage.DOCUMENT_ROOT__INTERFACE_WSDL:
				setInterfaceWsdl((WSDLPortType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){

		switch(featureID){
			case WsdlInterfacePackage.DOCUMENT_ROOT__MIXED:
				// Tests the fields directly so that asking never creates empty collections.
				return mixed != null && !mixed.isEmpty();
			case WsdlInterfacePackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case WsdlInterfacePackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case WsdlInterfacePackage.DOCUMENT_ROOT__INTERFACE_WSDL:
				// This case goes through getInterfaceWsdl, which creates the mixed map if none
				// exists yet. The answer is true only when the mixed map holds a non-null
				// interfaceWsdl value.
				return getInterfaceWsdl() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString(){

		if(eIsProxy())
			return super.toString();
		// Only mixed is printed; it shows as null when the map has never been created.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}
}
