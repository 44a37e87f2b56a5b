package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the common web library definition model.
 */
public interface LibraryFactory extends EFactory {
	LibraryFactory eINSTANCE = com.ibm.etools.webtools.library.core.model.impl.LibraryFactoryImpl.init();

	AttributeDefinitionType createAttributeDefinitionType();

	AttributesType createAttributesType();

	BaseLibraryType createBaseLibraryType();

	DataTemplatesType createDataTemplatesType();

	DropAttributeType createDropAttributeType();

	DropInfoType createDropInfoType();

	FilterPatternType createFilterPatternType();

	FilterServletMappingType createFilterServletMappingType();

	FilterType createFilterType();

	FilterUrlMappingType createFilterUrlMappingType();

	IterativeTemplateType createIterativeTemplateType();

	MappingType createMappingType();

	MappingsType createMappingsType();

	ParamType createParamType();

	PathType createPathType();

	PropertyTemplateType createPropertyTemplateType();

	PVFolderType createPVFolderType();

	SeparatorType createSeparatorType();

	ServletMapping createServletMapping();

	ServletType createServletType();

	VisualizationType createVisualizationType();

	WebXmlEditType createWebXmlEditType();

	LibraryPackage getLibraryPackage();
}
