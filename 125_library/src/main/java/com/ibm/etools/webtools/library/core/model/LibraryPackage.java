package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the common web library definition model (namespace
 * http://www.ibm.com/commonLibrary), which the faces library model extends.
 */
public interface LibraryPackage extends EPackage {
	String eNAME = "model"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/commonLibrary"; //$NON-NLS-1$

	LibraryPackage eINSTANCE = com.ibm.etools.webtools.library.core.model.impl.LibraryPackageImpl.init();

	EClass getAbstractPaletteItemType();

	EClass getAttributeDefinitionType();

	EAttribute getAttributeDefinitionType_Name();

	EAttribute getAttributeDefinitionType_Type();

	EAttribute getAttributeDefinitionType_Description();

	EClass getAttributesType();

	EReference getAttributesType_Attribute();

	EClass getBaseElementType();

	EAttribute getBaseElementType_Name();

	EAttribute getBaseElementType_Label();

	EAttribute getBaseElementType_Description();

	EAttribute getBaseElementType_SmallIcon();

	EAttribute getBaseElementType_LargeIcon();

	EAttribute getBaseElementType_PaletteVisibility();

	EReference getBaseElementType_DropInfo();

	EReference getBaseElementType_Visualization();

	EReference getBaseElementType_Attributes();

	EReference getBaseElementType_PropertiesView();

	EClass getBaseLibraryConfigType();

	EReference getBaseLibraryConfigType_FileMappings();

	EClass getBaseLibraryDefinitionType();

	EAttribute getBaseLibraryDefinitionType_NamespaceUri();

	EAttribute getBaseLibraryDefinitionType_Label();

	EAttribute getBaseLibraryDefinitionType_Version();

	EAttribute getBaseLibraryDefinitionType_Description();

	EReference getBaseLibraryDefinitionType_LibraryConfig();

	EReference getBaseLibraryDefinitionType_Library();

	EReference getBaseLibraryDefinitionType_DataTemplates();

	EClass getBaseLibraryType();

	EAttribute getBaseLibraryType_Label();

	EAttribute getBaseLibraryType_InitiallyOpened();

	EAttribute getBaseLibraryType_InitiallyPinned();

	EAttribute getBaseLibraryType_Visible();

	EAttribute getBaseLibraryType_Icon();

	EAttribute getBaseLibraryType_Description();

	EReference getBaseLibraryType_PaletteItem();

	EReference getBaseLibraryType_StylesheetLinks();

	EReference getBaseLibraryType_JsIncludes();

	EClass getDataTemplatesType();

	EReference getDataTemplatesType_PropertyTemplate();

	EReference getDataTemplatesType_IterativeTemplate();

	EClass getDropAttributeType();

	EAttribute getDropAttributeType_Name();

	EAttribute getDropAttributeType_Value();

	EClass getDropInfoType();

	EReference getDropInfoType_InitAttribute();

	EReference getDropInfoType_StylesheetLinks();

	EReference getDropInfoType_JsIncludes();

	EAttribute getDropInfoType_AllowsChildren();

	EClass getFilterPatternType();

	EAttribute getFilterPatternType_Value();

	EAttribute getFilterPatternType_Dispatchers();

	EClass getFilterServletMappingType();

	EReference getFilterServletMappingType_ServletName();

	EClass getFilterType();

	EAttribute getFilterType_Name();

	EAttribute getFilterType_Class();

	EAttribute getFilterType_Description();

	EReference getFilterType_UrlMappings();

	EReference getFilterType_ServletMappings();

	EReference getFilterType_InitParam();

	EClass getFilterUrlMappingType();

	EReference getFilterUrlMappingType_Pattern();

	EClass getIterativeTemplateType();

	EAttribute getIterativeTemplateType_Description();

	EAttribute getIterativeTemplateType_WrapperPattern();

	EAttribute getIterativeTemplateType_IterativePattern();

	EAttribute getIterativeTemplateType_DataType();

	EAttribute getIterativeTemplateType_Default();

	EAttribute getIterativeTemplateType_Enabled();

	EAttribute getIterativeTemplateType_Id();

	EAttribute getIterativeTemplateType_Input();

	EAttribute getIterativeTemplateType_Name();

	EClass getMappingType();

	EAttribute getMappingType_SourcePath();

	EAttribute getMappingType_TargetPath();

	EClass getMappingsType();

	EReference getMappingsType_Mapping();

	EClass getParamType();

	EAttribute getParamType_Name();

	EAttribute getParamType_Value();

	EAttribute getParamType_Description();

	EClass getPathType();

	EAttribute getPathType_Path();

	EClass getPropertyTemplateType();

	EAttribute getPropertyTemplateType_Description();

	EAttribute getPropertyTemplateType_Pattern();

	EAttribute getPropertyTemplateType_DataType();

	EAttribute getPropertyTemplateType_Default();

	EAttribute getPropertyTemplateType_Enabled();

	EAttribute getPropertyTemplateType_Id();

	EAttribute getPropertyTemplateType_Input();

	EAttribute getPropertyTemplateType_Name();

	EClass getPVFolderType();

	EClass getSeparatorType();

	EClass getServletMapping();

	EAttribute getServletMapping_MappingUrl();

	EClass getServletType();

	EAttribute getServletType_Name();

	EAttribute getServletType_ClassName();

	EAttribute getServletType_LoadOnStartup();

	EReference getServletType_Mappings();

	EClass getVisualizationType();

	EAttribute getVisualizationType_Markup();

	EClass getWebXmlEditType();

	EReference getWebXmlEditType_ContextParam();

	EReference getWebXmlEditType_Servlet();

	EReference getWebXmlEditType_Filter();

	EEnum getPaletteVisibilityType();

	LibraryFactory getLibraryFactory();
}
