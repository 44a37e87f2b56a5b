package com.ibm.etools.sca.contribution.namespaceContribution;

import java.util.Map;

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
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getExport <em>Export</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getImport <em>Import</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot_Mixed()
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
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	Map<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	Map<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Export</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Export</em>' containment reference.
	 * @see #setExport(NamespaceExport)
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot_Export()
	 * @generated
	 */
	NamespaceExport getExport();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getExport <em>Export</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Export</em>' containment reference.
	 * @see #getExport()
	 * @generated
	 */
	void setExport(NamespaceExport value);

	/**
	 * Returns the value of the '<em><b>Import</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Import</em>' containment reference.
	 * @see #setImport(NamespaceImport)
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getDocumentRoot_Import()
	 * @generated
	 */
	NamespaceImport getImport();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.namespaceContribution.DocumentRoot#getImport <em>Import</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Import</em>' containment reference.
	 * @see #getImport()
	 * @generated
	 */
	void setImport(NamespaceImport value);

} // DocumentRoot
