package com.ibm.etools.sca.contribution.namespaceContribution;

import com.ibm.etools.sca.Export;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Namespace Export</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport#getNamespace <em>Namespace</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getNamespaceExport()
 * @generated
 */
public interface NamespaceExport extends Export {
	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Namespace</em>' attribute.
	 * @see #setNamespace(String)
	 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage#getNamespaceExport_Namespace()
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport#getNamespace <em>Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Namespace</em>' attribute.
	 * @see #getNamespace()
	 * @generated
	 */
	void setNamespace(String value);

} // NamespaceExport
