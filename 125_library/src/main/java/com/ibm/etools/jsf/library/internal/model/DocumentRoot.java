package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getLibraryDefinition <em>Library Definition</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Library Definition</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Library Definition</em>' containment reference.
	 * @see #setLibraryDefinition(LibraryDefinitionType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getDocumentRoot_LibraryDefinition()
	 * @generated
	 */
	LibraryDefinitionType getLibraryDefinition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.DocumentRoot#getLibraryDefinition <em>Library Definition</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Library Definition</em>' containment reference.
	 * @see #getLibraryDefinition()
	 * @generated
	 */
	void setLibraryDefinition(LibraryDefinitionType value);

} // DocumentRoot
