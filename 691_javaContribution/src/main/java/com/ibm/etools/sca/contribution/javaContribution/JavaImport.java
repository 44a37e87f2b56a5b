package com.ibm.etools.sca.contribution.javaContribution;

import com.ibm.etools.sca.Import;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Java Import</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getLocationURI <em>Location URI</em>}</li>
 *   <li>{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getPackageName <em>Package Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getJavaImport()
 * @generated
 */
public interface JavaImport extends Import {
	/**
	 * Returns the value of the '<em><b>Location URI</b></em>' attribute.
	 * @return the value of the '<em>Location URI</em>' attribute.
	 * @see #setLocationURI(String)
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getJavaImport_LocationURI()
	 * @generated
	 */
	String getLocationURI();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getLocationURI <em>Location URI</em>}' attribute.
	 * @param value the new value of the '<em>Location URI</em>' attribute.
	 * @see #getLocationURI()
	 * @generated
	 */
	void setLocationURI(String value);

	/**
	 * Returns the value of the '<em><b>Package Name</b></em>' attribute.
	 * @return the value of the '<em>Package Name</em>' attribute.
	 * @see #setPackageName(String)
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage#getJavaImport_PackageName()
	 * @generated
	 */
	String getPackageName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getPackageName <em>Package Name</em>}' attribute.
	 * @param value the new value of the '<em>Package Name</em>' attribute.
	 * @see #getPackageName()
	 * @generated
	 */
	void setPackageName(String value);

} // JavaImport
