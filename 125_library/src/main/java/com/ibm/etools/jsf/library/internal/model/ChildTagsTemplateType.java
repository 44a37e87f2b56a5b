package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Child Tags Template Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getPattern <em>Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getRequiredLibs <em>Required Libs</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getName <em>Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getChildTagsTemplateType()
 * @generated
 */
public interface ChildTagsTemplateType extends EObject {
	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getChildTagsTemplateType_Description()
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Pattern</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pattern</em>' attribute.
	 * @see #setPattern(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getChildTagsTemplateType_Pattern()
	 * @generated
	 */
	String getPattern();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getPattern <em>Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pattern</em>' attribute.
	 * @see #getPattern()
	 * @generated
	 */
	void setPattern(String value);

	/**
	 * Returns the value of the '<em><b>Required Libs</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Required Libs</em>' containment reference.
	 * @see #setRequiredLibs(RequiredLibsType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getChildTagsTemplateType_RequiredLibs()
	 * @generated
	 */
	RequiredLibsType getRequiredLibs();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getRequiredLibs <em>Required Libs</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Required Libs</em>' containment reference.
	 * @see #getRequiredLibs()
	 * @generated
	 */
	void setRequiredLibs(RequiredLibsType value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getChildTagsTemplateType_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

} // ChildTagsTemplateType
