package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Allowed Facets Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.AllowedFacetsType#getFacetName <em>Facet Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getAllowedFacetsType()
 * @generated
 */
public interface AllowedFacetsType extends EObject {
	/**
	 * Returns the value of the '<em><b>Facet Name</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Facet Name</em>' attribute list.
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getAllowedFacetsType_FacetName()
	 * @generated
	 */
	EList<String> getFacetName();

} // AllowedFacetsType
