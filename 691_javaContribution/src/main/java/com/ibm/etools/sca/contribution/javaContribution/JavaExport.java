package com.ibm.etools.sca.contribution.javaContribution;

import com.ibm.etools.sca.Export;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Java Export</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.JavaExport#getPackageName <em>Package Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getJavaExport()
 * @generated
 */
public interface JavaExport extends Export {
	/**
	 * Returns the value of the '<em><b>Package Name</b></em>' attribute.
	 * @return the value of the '<em>Package Name</em>' attribute.
	 * @see #setPackageName(String)
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getJavaExport_PackageName()
	 * @generated
	 */
	String getPackageName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.javaContribution.JavaExport#getPackageName <em>Package Name</em>}' attribute.
	 * @param value the new value of the '<em>Package Name</em>' attribute.
	 * @see #getPackageName()
	 * @generated
	 */
	void setPackageName(String value);

} // JavaExport
