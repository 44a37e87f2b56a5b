package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.BaseLibraryConfigType;
import com.ibm.etools.webtools.library.core.model.WebXmlEditType;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Configuration Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getTaglibDependencies <em>Taglib Dependencies</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getWebXmlEdit <em>Web Xml Edit</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getFacesConfig <em>Faces Config</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryConfigType()
 * @generated
 */
public interface LibraryConfigType extends BaseLibraryConfigType {
	/**
	 * Returns the value of the '<em><b>Taglib Dependencies</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Taglib Dependencies</em>' containment reference.
	 * @see #setTaglibDependencies(TaglibDependencyType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryConfigType_TaglibDependencies()
	 * @generated
	 */
	TaglibDependencyType getTaglibDependencies();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getTaglibDependencies <em>Taglib Dependencies</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Taglib Dependencies</em>' containment reference.
	 * @see #getTaglibDependencies()
	 * @generated
	 */
	void setTaglibDependencies(TaglibDependencyType value);

	/**
	 * Returns the value of the '<em><b>Web Xml Edit</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Web Xml Edit</em>' containment reference.
	 * @see #setWebXmlEdit(WebXmlEditType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryConfigType_WebXmlEdit()
	 * @generated
	 */
	WebXmlEditType getWebXmlEdit();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getWebXmlEdit <em>Web Xml Edit</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Web Xml Edit</em>' containment reference.
	 * @see #getWebXmlEdit()
	 * @generated
	 */
	void setWebXmlEdit(WebXmlEditType value);

	/**
	 * Returns the value of the '<em><b>Faces Config</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Faces Config</em>' containment reference.
	 * @see #setFacesConfig(FacesConfigType)
	 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage#getLibraryConfigType_FacesConfig()
	 * @generated
	 */
	FacesConfigType getFacesConfig();

	/**
	 * Sets the value of the '{@link com.ibm.etools.jsf.library.internal.model.LibraryConfigType#getFacesConfig <em>Faces Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Faces Config</em>' containment reference.
	 * @see #getFacesConfig()
	 * @generated
	 */
	void setFacesConfig(FacesConfigType value);

} // LibraryConfigType
