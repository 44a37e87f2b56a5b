package com.ibm.etools.sca.contribution.namespaceContribution;

import com.ibm.etools.sca.Import;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Namespace Import</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport#getLocation <em>Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport#getNamespace <em>Namespace</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getNamespaceImport()
 * @generated
 */
public interface NamespaceImport extends Import {
	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Location</em>' attribute.
	 * @see #setLocation(String)
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getNamespaceImport_Location()
	 * @generated
	 */
	String getLocation();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport#getLocation <em>Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Location</em>' attribute.
	 * @see #getLocation()
	 * @generated
	 */
	void setLocation(String value);

	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Namespace</em>' attribute.
	 * @see #setNamespace(String)
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getNamespaceImport_Namespace()
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport#getNamespace <em>Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Namespace</em>' attribute.
	 * @see #getNamespace()
	 * @generated
	 */
	void setNamespace(String value);

} // NamespaceImport
