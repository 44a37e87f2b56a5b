/*
 * EMF document root whose mixed content, namespace prefix map and schema location map are created
 * lazily on first access. The library definition has no field of its own: it is stored as an entry
 * in the mixed feature map under DOCUMENT_ROOT__LIBRARY_DEFINITION, so its getter, setters,
 * eInverseRemove and eIsSet all go through getMixed. The reflective methods route feature IDs 0 to
 * 3 onto these four features.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.DocumentRoot;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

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

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	
	/**
	 * Null until getMixed is first called; it also holds the library definition entry.
	 */
	protected FeatureMap mixed;
	/**
	 * Both string-to-string maps stay null until their getters run, and use feature IDs 1 and 2.
	 */
	protected EMap<String, String> xMLNSPrefixMap;
	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl objects, with this object as owner under
			// feature ID 1.
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	public LibraryDefinitionType getLibraryDefinition() {
		// Looks the entry up in the mixed map with proxy resolution (true) and casts it; this
		// creates the mixed map if it does not exist yet.
		return (LibraryDefinitionType)getMixed().get(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION, true);
	}

	public NotificationChain basicSetLibraryDefinition(LibraryDefinitionType newLibraryDefinition, NotificationChain msgs) {
		// Adds through the internal basicAdd so notifications collect in msgs for the caller to
		// dispatch, rather than the public set.
		return ((FeatureMap.Internal)getMixed()).basicAdd(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION, newLibraryDefinition, msgs);
	}

	/**
	 * Goes through the feature map's set, which replaces any existing library definition entry.
	 */
	public void setLibraryDefinition(LibraryDefinitionType newLibraryDefinition) {
		((FeatureMap.Internal)getMixed()).set(LibraryPackage.Literals.DOCUMENT_ROOT__LIBRARY_DEFINITION, newLibraryDefinition);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// When a contained object is detached, it is removed from the collection matching the
			// feature ID; for ID 3 the library definition entry is cleared through
			// basicSetLibraryDefinition(null).
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetLibraryDefinition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// coreType true returns the raw FeatureMap; otherwise callers get its wrapper
				// view. The two maps likewise return their java.util.Map view from map() unless
				// coreType is true.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				return getLibraryDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				setLibraryDefinition((LibraryDefinitionType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				// Unsetting the library definition is a set to null through the feature map.
				setLibraryDefinition((LibraryDefinitionType)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Null or empty both count as unset, and reading the fields directly avoids
				// creating the collections.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				// Unlike the other cases this calls a getter, so it creates the mixed map when it
				// is absent.
				return getLibraryDefinition() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only the mixed content is printed; the two maps are left out.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
