package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.IterativeTemplateType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Jsf Iterative Template Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getWrapperRequiredLibs <em>Wrapper Required Libs</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getIterativeRequiredLibs <em>Iterative Required Libs</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getJsfIterativeTemplateType()
 * @generated
 */
public interface JsfIterativeTemplateType extends IterativeTemplateType {
	/**
	 * Returns the value of the '<em><b>Wrapper Required Libs</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wrapper Required Libs</em>' containment reference.
	 * @see #setWrapperRequiredLibs(RequiredLibsType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getJsfIterativeTemplateType_WrapperRequiredLibs()
	 * @generated
	 */
	RequiredLibsType getWrapperRequiredLibs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getWrapperRequiredLibs <em>Wrapper Required Libs</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wrapper Required Libs</em>' containment reference.
	 * @see #getWrapperRequiredLibs()
	 * @generated
	 */
	void setWrapperRequiredLibs(RequiredLibsType value);

	/**
	 * Returns the value of the '<em><b>Iterative Required Libs</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Iterative Required Libs</em>' containment reference.
	 * @see #setIterativeRequiredLibs(RequiredLibsType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getJsfIterativeTemplateType_IterativeRequiredLibs()
	 * @generated
	 */
	RequiredLibsType getIterativeRequiredLibs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType#getIterativeRequiredLibs <em>Iterative Required Libs</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Iterative Required Libs</em>' containment reference.
	 * @see #getIterativeRequiredLibs()
	 * @generated
	 */
	void setIterativeRequiredLibs(RequiredLibsType value);

} // JsfIterativeTemplateType
