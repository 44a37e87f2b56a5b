package com.ibm.etools.jsf.library.emf;

import com.ibm.etools.jsf.library.emf.impl.EmfFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> 
 * The <b>Factory </b>for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.jsf.library.emf.FacesLibraryPackage
 * @generated
 */
public interface FacesLibraryFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FacesLibraryFactory eINSTANCE = EmfFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Allowed Facets Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Allowed Facets Type</em>'.
	 * @generated
	 */
	AllowedFacetsType createAllowedFacetsType();

	/**
	 * Returns a new object of class '<em>Attribute Definition Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Attribute Definition Type</em>'.
	 * @generated
	 */
	AttributeDefinitionType createAttributeDefinitionType();

	/**
	 * Returns a new object of class '<em>Child Tags Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Child Tags Template Type</em>'.
	 * @generated
	 */
	ChildTagsTemplateType createChildTagsTemplateType();

	/**
	 * Returns a new object of class '<em>Data Binding Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Data Binding Type</em>'.
	 * @generated
	 */
	DataBindingType createDataBindingType();

	/**
	 * Returns a new object of class '<em>Data Templates Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Data Templates Type</em>'.
	 * @generated
	 */
	DataTemplatesType createDataTemplatesType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Drop Attribute Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Drop Attribute Type</em>'.
	 * @generated
	 */
	DropAttributeType createDropAttributeType();

	/**
	 * Returns a new object of class '<em>Faces Config Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Faces Config Type</em>'.
	 * @generated
	 */
	FacesConfigType createFacesConfigType();

	/**
	 * Returns a new object of class '<em>Filter Pattern Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Filter Pattern Type</em>'.
	 * @generated
	 */
	FilterPatternType createFilterPatternType();

	/**
	 * Returns a new object of class '<em>Filter Servlet Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Filter Servlet Mapping Type</em>'.
	 * @generated
	 */
	FilterServletMappingType createFilterServletMappingType();

	/**
	 * Returns a new object of class '<em>Filter Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Filter Type</em>'.
	 * @generated
	 */
	FilterType createFilterType();

	/**
	 * Returns a new object of class '<em>Filter Url Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Filter Url Mapping Type</em>'.
	 * @generated
	 */
	FilterUrlMappingType createFilterUrlMappingType();

	/**
	 * Returns a new object of class '<em>Iterative Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Iterative Template Type</em>'.
	 * @generated
	 */
	IterativeTemplateType createIterativeTemplateType();

	/**
	 * Returns a new object of class '<em>Library Config Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Library Config Type</em>'.
	 * @generated
	 */
	LibraryConfigType createLibraryConfigType();

	/**
	 * Returns a new object of class '<em>Library Definition Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Library Definition Type</em>'.
	 * @generated
	 */
	LibraryDefinitionType createLibraryDefinitionType();

	/**
	 * Returns a new object of class '<em>Mappings Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mappings Type</em>'.
	 * @generated
	 */
	MappingsType createMappingsType();

	/**
	 * Returns a new object of class '<em>Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mapping Type</em>'.
	 * @generated
	 */
	MappingType createMappingType();

	/**
	 * Returns a new object of class '<em>Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Param Type</em>'.
	 * @generated
	 */
	ParamType createParamType();

	/**
	 * Returns a new object of class '<em>Path Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Path Type</em>'.
	 * @generated
	 */
	PathType createPathType();

	/**
	 * Returns a new object of class '<em>Property Template Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Property Template Type</em>'.
	 * @generated
	 */
	PropertyTemplateType createPropertyTemplateType();

	/**
	 * Returns a new object of class '<em>Required Libs Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Required Libs Type</em>'.
	 * @generated
	 */
	RequiredLibsType createRequiredLibsType();

	/**
	 * Returns a new object of class '<em>Required Lib Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Required Lib Type</em>'.
	 * @generated
	 */
	RequiredLibType createRequiredLibType();

	/**
	 * Returns a new object of class '<em>Separator Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Separator Type</em>'.
	 * @generated
	 */
	SeparatorType createSeparatorType();

	/**
	 * Returns a new object of class '<em>Servlet Mapping</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Servlet Mapping</em>'.
	 * @generated
	 */
	ServletMapping createServletMapping();

	/**
	 * Returns a new object of class '<em>Servlet Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Servlet Type</em>'.
	 * @generated
	 */
	ServletType createServletType();

	/**
	 * Returns a new object of class '<em>Tag Attributes Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Attributes Type</em>'.
	 * @generated
	 */
	TagAttributesType createTagAttributesType();

	/**
	 * Returns a new object of class '<em>Tag Drop Info Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Drop Info Type</em>'.
	 * @generated
	 */
	TagDropInfoType createTagDropInfoType();

	/**
	 * Returns a new object of class '<em>Taglib Dependency Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Taglib Dependency Type</em>'.
	 * @generated
	 */
	TaglibDependencyType createTaglibDependencyType();

	/**
	 * Returns a new object of class '<em>Tag Library Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Library Type</em>'.
	 * @generated
	 */
	TagLibraryType createTagLibraryType();

	/**
	 * Returns a new object of class '<em>Tag Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Tag Type</em>'.
	 * @generated
	 */
	TagType createTagType();

	/**
	 * Returns a new object of class '<em>Visualization Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Visualization Type</em>'.
	 * @generated
	 */
	VisualizationType createVisualizationType();

	/**
	 * Returns a new object of class '<em>Web Xml Edit Type</em>'.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Web Xml Edit Type</em>'.
	 * @generated
	 */
	WebXmlEditType createWebXmlEditType();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * 
	 * 
	 * 
	 * 
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	FacesLibraryPackage getEmfPackage();

} //FacesLibraryFactory
