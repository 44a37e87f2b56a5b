package com.ibm.etools.sca.contribution.javaContribution;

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
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getExportJava <em>Export Java</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getImportJava <em>Import Java</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	Map<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	Map<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Export Java</b></em>' containment reference.
	 * @return the value of the '<em>Export Java</em>' containment reference.
	 * @see #setExportJava(JavaExport)
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot_ExportJava()
	 * @generated
	 */
	JavaExport getExportJava();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getExportJava <em>Export Java</em>}' containment reference.
	 * @param value the new value of the '<em>Export Java</em>' containment reference.
	 * @see #getExportJava()
	 * @generated
	 */
	void setExportJava(JavaExport value);

	/**
	 * Returns the value of the '<em><b>Import Java</b></em>' containment reference.
	 * @return the value of the '<em>Import Java</em>' containment reference.
	 * @see #setImportJava(JavaImport)
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getDocumentRoot_ImportJava()
	 * @generated
	 */
	JavaImport getImportJava();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getImportJava <em>Import Java</em>}' containment reference.
	 * @param value the new value of the '<em>Import Java</em>' containment reference.
	 * @see #getImportJava()
	 * @generated
	 */
	void setImportJava(JavaImport value);

} // DocumentRoot
