/*
 * Stores a list of facet name strings on an EMF model object and exposes it both through
 * getFacetName and through the reflective eGet, eSet, eUnset and eIsSet methods. Those methods
 * treat feature ID 0 as that list and hand every other ID to EObjectImpl. The list is created on
 * first access, so the typed and reflective paths share one instance.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AllowedFacetsType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class AllowedFacetsTypeImpl
    extends EObjectImpl
    implements AllowedFacetsType {
    /**
     * The cached value of the '{@link #getFacetName() <em>Facet Name</em>}' attribute list.
     * @see #getFacetName()
     */
    protected EList<String> facetName;

    protected AllowedFacetsTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.ALLOWED_FACETS_TYPE;
    }

    /**
     * Returns the value of the '<em><b>Facet Name</b></em>' attribute list.
     * The list contents are of type {@link java.lang.String}.
     * @return the value of the '<em>Facet Name</em>' attribute list.
     */
    public EList<String> getFacetName() {
        if (facetName == null) {
            // Created on the first call only; the list is owned by this object under feature ID 0,
            // matching the ID the reflective switches below use.
            facetName = new EDataTypeEList<String>(String.class, this, 0);
        }
        return facetName;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getFacetName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                // Replacement, not append: a list holding [x] set to [a, b] ends as [a, b]. A
                // value that is not a Collection fails the cast.
                getFacetName().clear();
                getFacetName().addAll((Collection<? extends String>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                getFacetName().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // Reads the field directly so the query never creates the list; a missing list and
                // an empty one both count as unset.
                return facetName != null && !facetName.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy returns only the superclass string; otherwise the list is appended, printing
        // null if it was never created.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (facetName: ");
        result.append(facetName);
        result.append(')');
        return result.toString();
    }

} //AllowedFacetsTypeImpl
