package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.PropertyTemplateType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Jsf Property Template Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType#getRequiredLibs <em>Required Libs</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getJsfPropertyTemplateType()
 * @generated
 */
public interface JsfPropertyTemplateType extends PropertyTemplateType {
	/**
	 * Returns the value of the '<em><b>Required Libs</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Required Libs</em>' containment reference.
	 * @see #setRequiredLibs(RequiredLibsType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getJsfPropertyTemplateType_RequiredLibs()
	 * @generated
	 */
	RequiredLibsType getRequiredLibs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType#getRequiredLibs <em>Required Libs</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Required Libs</em>' containment reference.
	 * @see #getRequiredLibs()
	 * @generated
	 */
	void setRequiredLibs(RequiredLibsType value);

} // JsfPropertyTemplateType
