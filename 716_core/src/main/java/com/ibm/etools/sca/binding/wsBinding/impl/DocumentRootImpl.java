/*
 * Represents the top of a binding.ws document: an ordered mixed feature map holding the content,
 * including the binding.ws element, plus namespace-prefix and schema-location maps. Each
 * reflective call switches on the DOCUMENT_ROOT feature IDs; the two string maps are handed out as
 * Map views and unwrapped back to their EMap for core-type reads, bulk sets and inverse removal.
 * Setting or removing the binding goes through the mixed map, and the notification chain from
 * basicSetBindingWs is left to the caller to dispatch.
 */
package com.ibm.etools.sca.binding.wsBinding.impl;

import com.ibm.etools.sca.binding.wsBinding.DocumentRoot;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingPackage;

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
 * The mixed map and both string maps are created on first access. bindingWs has no field and
 * is read from and written to the mixed map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	protected int flags = 0;

	/**
	 * Null until getMixed is first called; toString prints it as is, so an untouched root shows
	 * "mixed: null".
	 */
	protected FeatureMap mixed;

	/**
	 * Each entry is an EStringToStringMapEntry owned by this root under feature ID 1.
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl(){

		super();
	}

	@Override
	protected EClass eStaticClass(){

		// Read from Literals, which loads its constants from WsBindingPackage.eINSTANCE.
		return WsBindingPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed(){

		// Created lazily, so eIsSet reads the field rather than the getter. Calling the getter
		// would allocate an empty map just to answer the question.
		if(mixed == null)
			mixed = new BasicFeatureMap(this, WsBindingPackage.DOCUMENT_ROOT__MIXED);
		return mixed;
	}

	/**
	 * The EcoreEMap stores string-to-string entries and names this root and
	 * DOCUMENT_ROOT__XMLNS_PREFIX_MAP as its owner.
	 */
	public Map<String, String> getXMLNSPrefixMap(){

		if(xMLNSPrefixMap == null)
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		// Callers get the Map view. The EMap behind it is reached again through
		// InternalMapView.eMap() in eGet, eSet and eInverseRemove.
		return xMLNSPrefixMap.map();
	}

	public Map<String, String> getXSISchemaLocation(){

		if(xSISchemaLocation == null)
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		return xSISchemaLocation.map();
	}

	public WebServiceBinding getBindingWs(){

		// Returns null while the mixed map holds no bindingWs entry.
		return (WebServiceBinding)getMixed().get(WsBindingPackage.Literals.DOCUMENT_ROOT__BINDING_WS, true);
	}

	/**
	 * Adds the binding to the mixed map and queues the notification in msgs without dispatching
	 * it.
	 */
	public NotificationChain basicSetBindingWs(WebServiceBinding newBindingWs, NotificationChain msgs){

		return((FeatureMap.Internal)getMixed()).basicAdd(WsBindingPackage.Literals.DOCUMENT_ROOT__BINDING_WS, newBindingWs, msgs);
	}

	/**
	 * The set call replaces the existing bindingWs entry in the mixed map instead of adding
	 * another.
	 */
	public void setBindingWs(WebServiceBinding newBindingWs){

		((FeatureMap.Internal)getMixed()).set(WsBindingPackage.Literals.DOCUMENT_ROOT__BINDING_WS, newBindingWs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs){

		switch(featureID){
			case WsBindingPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				// The getter returns a Map view, so it is cast back to InternalMapView to reach
				// the EMap, which is the list that holds the entry being removed.
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap()).basicRemove(otherEnd, msgs);
			case WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap()).basicRemove(otherEnd, msgs);
			case WsBindingPackage.DOCUMENT_ROOT__BINDING_WS:
				// Removing the contained root only drops its entry from the mixed map.
				return basicSetBindingWs(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType){

		switch(featureID){
			case WsBindingPackage.DOCUMENT_ROOT__MIXED:
				// coreType callers get the raw FeatureMap, and all others get its wrapper.
				if(coreType)
					return getMixed();
				return((FeatureMap.Internal)getMixed()).getWrapper();
			case WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				// Core-type callers get the EMap of entries; other callers get the Map view.
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap();
				return getXMLNSPrefixMap();
			case WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap();
				return getXSISchemaLocation();
			case WsBindingPackage.DOCUMENT_ROOT__BINDING_WS:
				return getBindingWs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue){

		switch(featureID){
			// Replaces the whole content of the mixed map with newValue.
			case WsBindingPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			// The EMap behind the view acts as a Setting, and set replaces all its entries with
			// those of newValue.
			case WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).set(newValue);
				return;
			case WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).set(newValue);
				return;
			case WsBindingPackage.DOCUMENT_ROOT__BINDING_WS:
				setBindingWs((WebServiceBinding)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){

		switch(featureID){
			// Clearing goes through the getters, so unsetting a never-used collection first
			// creates it empty; eIsSet still reports false because it checks emptiness.
			case WsBindingPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case WsBindingPackage.DOCUMENT_ROOT__BINDING_WS:
				setBindingWs((WebServiceBinding)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){

		switch(featureID){
			case WsBindingPackage.DOCUMENT_ROOT__MIXED:
				// Tests the fields directly so that asking never creates empty collections.
				return mixed != null && !mixed.isEmpty();
			case WsBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case WsBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case WsBindingPackage.DOCUMENT_ROOT__BINDING_WS:
				// Unlike the collection cases this goes through getBindingWs, so asking creates
				// the mixed map if it is still null.
				return getBindingWs() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the mixed map is printed; the two string maps are left out.
	 */
	public String toString(){

		if(eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}
}
