package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Definition Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getMinJsfLevel <em>Min Jsf Level</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getTldFile <em>Tld File</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryDefinitionType()
 * @generated
 */
public interface LibraryDefinitionType extends BaseLibraryDefinitionType {
	/**
	 * Returns the value of the '<em><b>Min Jsf Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Min Jsf Level</em>' attribute.
	 * @see #setMinJsfLevel(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryDefinitionType_MinJsfLevel()
	 * @generated
	 */
	String getMinJsfLevel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getMinJsfLevel <em>Min Jsf Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Min Jsf Level</em>' attribute.
	 * @see #getMinJsfLevel()
	 * @generated
	 */
	void setMinJsfLevel(String value);

	/**
	 * Returns the value of the '<em><b>Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Prefix</em>' attribute.
	 * @see #setPrefix(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryDefinitionType_Prefix()
	 * @generated
	 */
	String getPrefix();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getPrefix <em>Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Prefix</em>' attribute.
	 * @see #getPrefix()
	 * @generated
	 */
	void setPrefix(String value);

	/**
	 * Returns the value of the '<em><b>Tld File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tld File</em>' attribute.
	 * @see #setTldFile(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryDefinitionType_TldFile()
	 * @generated
	 */
	String getTldFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType#getTldFile <em>Tld File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tld File</em>' attribute.
	 * @see #getTldFile()
	 * @generated
	 */
	void setTldFile(String value);

} // LibraryDefinitionType
