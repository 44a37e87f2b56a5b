/*
 * EMF model object holding one multi-valued string feature, the list of facet names, under feature
 * ID 0. Both the typed getter and the reflective eGet, eSet and eUnset methods go through
 * getFacetName, which creates the list on first use.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.AllowedFacetsType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class AllowedFacetsTypeImpl extends EObjectImpl implements
		AllowedFacetsType {
	
	/**
	 * Stays null until getFacetName is first called; eIsSet and toString read the field directly,
	 * so they never create it.
	 */
	protected EList<String> facetName;

	protected AllowedFacetsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.ALLOWED_FACETS_TYPE;
	}

	@SuppressWarnings("unchecked")
	public EList<String> getFacetName() {
		if (facetName == null) {
			// The list is owned by this object with feature ID 0, which ties changes to the list
			// to this object's facet name feature.
			facetName = new EDataTypeEList(String.class, this, 0);
		}
		return facetName;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFacetName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Clears and refills the existing list instead of replacing it, so a list obtained
				// earlier from getFacetName sees the new values; newValue must be a Collection or
				// the cast throws ClassCastException.
				getFacetName().clear();
				getFacetName().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getFacetName().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A null list and an empty list both count as unset, so eUnset followed by eIsSet
				// gives false.
				return facetName != null && !facetName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (facetName: ");
		// Prints "null" when the list was never created.
		result.append(facetName);
		result.append(')');
		return result.toString();
	}

} //AllowedFacetsTypeImpl
