package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.jsf.library.internal.model.impl.LibraryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.jsf.library.internal.model.LibraryPackage
 * @generated
 */
public interface LibraryFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	LibraryFactory eINSTANCE = LibraryFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Allowed Facets Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Allowed Facets Type</em>'.
	 * @generated
	 */
	AllowedFacetsType createAllowedFacetsType();

	/**
	 * Returns a new object of class '<em>Child Tags Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Child Tags Template Type</em>'.
	 * @generated
	 */
	ChildTagsTemplateType createChildTagsTemplateType();

	/**
	 * Returns a new object of class '<em>Data Binding Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Data Binding Type</em>'.
	 * @generated
	 */
	DataBindingType createDataBindingType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Faces Config Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Faces Config Type</em>'.
	 * @generated
	 */
	FacesConfigType createFacesConfigType();

	/**
	 * Returns a new object of class '<em>Jsf Iterative Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Jsf Iterative Template Type</em>'.
	 * @generated
	 */
	JsfIterativeTemplateType createJsfIterativeTemplateType();

	/**
	 * Returns a new object of class '<em>Jsf Property Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Jsf Property Template Type</em>'.
	 * @generated
	 */
	JsfPropertyTemplateType createJsfPropertyTemplateType();

	/**
	 * Returns a new object of class '<em>Configuration Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Configuration Type</em>'.
	 * @generated
	 */
	LibraryConfigType createLibraryConfigType();

	/**
	 * Returns a new object of class '<em>Definition Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Definition Type</em>'.
	 * @generated
	 */
	LibraryDefinitionType createLibraryDefinitionType();

	/**
	 * Returns a new object of class '<em>Required Libs Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Required Libs Type</em>'.
	 * @generated
	 */
	RequiredLibsType createRequiredLibsType();

	/**
	 * Returns a new object of class '<em>Required Lib Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Required Lib Type</em>'.
	 * @generated
	 */
	RequiredLibType createRequiredLibType();

	/**
	 * Returns a new object of class '<em>Tag Drop Info Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Drop Info Type</em>'.
	 * @generated
	 */
	TagDropInfoType createTagDropInfoType();

	/**
	 * Returns a new object of class '<em>Taglib Dependency Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Taglib Dependency Type</em>'.
	 * @generated
	 */
	TaglibDependencyType createTaglibDependencyType();

	/**
	 * Returns a new object of class '<em>Tag Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Type</em>'.
	 * @generated
	 */
	TagType createTagType();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	LibraryPackage getLibraryPackage();

} //LibraryFactory
