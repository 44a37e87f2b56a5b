/*
 * Stores the XML document root that holds one binding.sca element. Its element content, including
 * bindingSca, lives in one feature map. The eGet, eSet, eUnset and eIsSet switches dispatch on the
 * feature IDs of ScaBindingPackage. They route each ID either to the map views or to the mixed
 * map.
 */
package com.ibm.etools.sca.binding.scaBinding.impl;

import com.ibm.etools.sca.binding.scaBinding.DocumentRoot;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingPackage;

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
 * The mixed map and both string maps are created on first access. bindingSca has no field and
 * is read from and written to the mixed map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	protected int flags = 0;

	/**
	 * Holds the ordered content of the document, with bindingSca as one of its entries.
	 */
	protected FeatureMap mixed;

	/**
	 * Built by getXMLNSPrefixMap on first access, so it stays null until then.
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl(){

		super();
	}

	/**
	 * Gives EMF the DocumentRoot class so it can look up feature IDs.
	 */
	@Override
	protected EClass eStaticClass(){

		return ScaBindingPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed(){

		// Created lazily, so eIsSet reads the field rather than the getter. Calling the getter
		// would allocate an empty map just to answer the question.
		if(mixed == null)
			mixed = new BasicFeatureMap(this, ScaBindingPackage.DOCUMENT_ROOT__MIXED);
		return mixed;
	}

	public Map<String, String> getXMLNSPrefixMap(){

		if(xMLNSPrefixMap == null)
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		// Callers get the Map view. The EMap behind it is reached again through
		// InternalMapView.eMap() in eGet, eSet and eInverseRemove.
		return xMLNSPrefixMap.map();
	}

	public Map<String, String> getXSISchemaLocation(){

		if(xSISchemaLocation == null)
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		return xSISchemaLocation.map();
	}

	public SCABinding getBindingSca(){

		// Returns null while the mixed map holds no bindingSca entry.
		return (SCABinding)getMixed().get(ScaBindingPackage.Literals.DOCUMENT_ROOT__BINDING_SCA, true);
	}

	/**
	 * Adds the entry without dispatching, and returns the chain so that the caller sends its
	 * notifications together.
	 */
	public NotificationChain basicSetBindingSca(SCABinding newBindingSca, NotificationChain msgs){

		return((FeatureMap.Internal)getMixed()).basicAdd(ScaBindingPackage.Literals.DOCUMENT_ROOT__BINDING_SCA, newBindingSca, msgs);
	}

	/**
	 * Unlike basicSetBindingSca, set replaces any existing bindingSca entry and sends its own
	 * notifications.
	 */
	public void setBindingSca(SCABinding newBindingSca){

		((FeatureMap.Internal)getMixed()).set(ScaBindingPackage.Literals.DOCUMENT_ROOT__BINDING_SCA, newBindingSca);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs){

		// Called when a contained object leaves this root; the ID picks the collection to drop it
		// from without further inverse updates.
		switch(featureID){
			case ScaBindingPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				// The getter returns only the Map view, so the cast to InternalMapView is what
				// reaches the EMap list to remove from.
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap()).basicRemove(otherEnd, msgs);
			case ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return((InternalEList<?>)((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap()).basicRemove(otherEnd, msgs);
			case ScaBindingPackage.DOCUMENT_ROOT__BINDING_SCA:
				// Removing the contained root only drops its entry from the mixed map.
				return basicSetBindingSca(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType){

		switch(featureID){
			// The resolve flag is ignored by every case in this switch.
			case ScaBindingPackage.DOCUMENT_ROOT__MIXED:
				// coreType callers get the raw FeatureMap, and all others get its wrapper.
				if(coreType)
					return getMixed();
				return((FeatureMap.Internal)getMixed()).getWrapper();
			case ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXMLNSPrefixMap()).eMap();
				return getXMLNSPrefixMap();
			case ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if(coreType)
					return((EMap.InternalMapView<String,String>)getXSISchemaLocation()).eMap();
				return getXSISchemaLocation();
			case ScaBindingPackage.DOCUMENT_ROOT__BINDING_SCA:
				return getBindingSca();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue){

		switch(featureID){
			case ScaBindingPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).set(newValue);
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).set(newValue);
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__BINDING_SCA:
				setBindingSca((SCABinding)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){

		switch(featureID){
			case ScaBindingPackage.DOCUMENT_ROOT__MIXED:
				// Clearing the mixed map also removes the bindingSca entry.
				getMixed().clear();
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case ScaBindingPackage.DOCUMENT_ROOT__BINDING_SCA:
				// Setting null drops the bindingSca entry from the mixed map.
				setBindingSca((SCABinding)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){

		switch(featureID){
			case ScaBindingPackage.DOCUMENT_ROOT__MIXED:
				// Tests the fields directly so that asking never creates empty collections.
				return mixed != null && !mixed.isEmpty();
			case ScaBindingPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case ScaBindingPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case ScaBindingPackage.DOCUMENT_ROOT__BINDING_SCA:
				// Reads through the mixed map, so this may create that map when it is still null.
				return getBindingSca() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString(){

		if(eIsProxy())
			return super.toString();
		// Prints only the mixed map, which already contains the bindingSca entry.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}
}
