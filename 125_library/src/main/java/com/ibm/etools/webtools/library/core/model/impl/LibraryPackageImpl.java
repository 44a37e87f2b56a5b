package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The common web library definition package. createPackageContents() and
 * initializePackageContents() are public and guarded, so a package that extends this model (the
 * faces library package) can run them in step with its own.
 */
public class LibraryPackageImpl extends EPackageImpl implements LibraryPackage {
	private EClass abstractPaletteItemTypeEClass;
	private EClass attributeDefinitionTypeEClass;
	private EClass attributesTypeEClass;
	private EClass baseElementTypeEClass;
	private EClass baseLibraryConfigTypeEClass;
	private EClass baseLibraryDefinitionTypeEClass;
	private EClass baseLibraryTypeEClass;
	private EClass dataTemplatesTypeEClass;
	private EClass dropAttributeTypeEClass;
	private EClass dropInfoTypeEClass;
	private EClass filterPatternTypeEClass;
	private EClass filterServletMappingTypeEClass;
	private EClass filterTypeEClass;
	private EClass filterUrlMappingTypeEClass;
	private EClass iterativeTemplateTypeEClass;
	private EClass mappingTypeEClass;
	private EClass mappingsTypeEClass;
	private EClass paramTypeEClass;
	private EClass pathTypeEClass;
	private EClass propertyTemplateTypeEClass;
	private EClass pVFolderTypeEClass;
	private EClass separatorTypeEClass;
	private EClass servletMappingEClass;
	private EClass servletTypeEClass;
	private EClass visualizationTypeEClass;
	private EClass webXmlEditTypeEClass;
	private EEnum paletteVisibilityTypeEEnum;

	private LibraryPackageImpl() {
		super(eNS_URI, LibraryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static LibraryPackage init() {
		if (isInited) return (LibraryPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		LibraryPackageImpl thePackage = registered instanceof LibraryPackageImpl ? (LibraryPackageImpl) registered : new LibraryPackageImpl();
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getAbstractPaletteItemType() {
		return abstractPaletteItemTypeEClass;
	}

	public EClass getAttributeDefinitionType() {
		return attributeDefinitionTypeEClass;
	}

	public EAttribute getAttributeDefinitionType_Name() {
		return (EAttribute) attributeDefinitionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttributeDefinitionType_Type() {
		return (EAttribute) attributeDefinitionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAttributeDefinitionType_Description() {
		return (EAttribute) attributeDefinitionTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAttributesType() {
		return attributesTypeEClass;
	}

	public EReference getAttributesType_Attribute() {
		return (EReference) attributesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getBaseElementType() {
		return baseElementTypeEClass;
	}

	public EAttribute getBaseElementType_Name() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseElementType_Label() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBaseElementType_Description() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBaseElementType_SmallIcon() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBaseElementType_LargeIcon() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBaseElementType_PaletteVisibility() {
		return (EAttribute) baseElementTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getBaseElementType_DropInfo() {
		return (EReference) baseElementTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getBaseElementType_Visualization() {
		return (EReference) baseElementTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getBaseElementType_Attributes() {
		return (EReference) baseElementTypeEClass.getEStructuralFeatures().get(8);
	}

	public EReference getBaseElementType_PropertiesView() {
		return (EReference) baseElementTypeEClass.getEStructuralFeatures().get(9);
	}

	public EClass getBaseLibraryConfigType() {
		return baseLibraryConfigTypeEClass;
	}

	public EReference getBaseLibraryConfigType_FileMappings() {
		return (EReference) baseLibraryConfigTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getBaseLibraryDefinitionType() {
		return baseLibraryDefinitionTypeEClass;
	}

	public EAttribute getBaseLibraryDefinitionType_NamespaceUri() {
		return (EAttribute) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseLibraryDefinitionType_Label() {
		return (EAttribute) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBaseLibraryDefinitionType_Version() {
		return (EAttribute) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBaseLibraryDefinitionType_Description() {
		return (EAttribute) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getBaseLibraryDefinitionType_LibraryConfig() {
		return (EReference) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getBaseLibraryDefinitionType_Library() {
		return (EReference) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getBaseLibraryDefinitionType_DataTemplates() {
		return (EReference) baseLibraryDefinitionTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getBaseLibraryType() {
		return baseLibraryTypeEClass;
	}

	public EAttribute getBaseLibraryType_Label() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseLibraryType_InitiallyOpened() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBaseLibraryType_InitiallyPinned() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBaseLibraryType_Visible() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBaseLibraryType_Icon() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBaseLibraryType_Description() {
		return (EAttribute) baseLibraryTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getBaseLibraryType_PaletteItem() {
		return (EReference) baseLibraryTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getBaseLibraryType_StylesheetLinks() {
		return (EReference) baseLibraryTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getBaseLibraryType_JsIncludes() {
		return (EReference) baseLibraryTypeEClass.getEStructuralFeatures().get(8);
	}

	public EClass getDataTemplatesType() {
		return dataTemplatesTypeEClass;
	}

	public EReference getDataTemplatesType_PropertyTemplate() {
		return (EReference) dataTemplatesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDataTemplatesType_IterativeTemplate() {
		return (EReference) dataTemplatesTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDropAttributeType() {
		return dropAttributeTypeEClass;
	}

	public EAttribute getDropAttributeType_Name() {
		return (EAttribute) dropAttributeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDropAttributeType_Value() {
		return (EAttribute) dropAttributeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDropInfoType() {
		return dropInfoTypeEClass;
	}

	public EReference getDropInfoType_InitAttribute() {
		return (EReference) dropInfoTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDropInfoType_StylesheetLinks() {
		return (EReference) dropInfoTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDropInfoType_JsIncludes() {
		return (EReference) dropInfoTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDropInfoType_AllowsChildren() {
		return (EAttribute) dropInfoTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getFilterPatternType() {
		return filterPatternTypeEClass;
	}

	public EAttribute getFilterPatternType_Value() {
		return (EAttribute) filterPatternTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFilterPatternType_Dispatchers() {
		return (EAttribute) filterPatternTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFilterServletMappingType() {
		return filterServletMappingTypeEClass;
	}

	public EReference getFilterServletMappingType_ServletName() {
		return (EReference) filterServletMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFilterType() {
		return filterTypeEClass;
	}

	public EAttribute getFilterType_Name() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFilterType_Class() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFilterType_Description() {
		return (EAttribute) filterTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getFilterType_UrlMappings() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getFilterType_ServletMappings() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getFilterType_InitParam() {
		return (EReference) filterTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getFilterUrlMappingType() {
		return filterUrlMappingTypeEClass;
	}

	public EReference getFilterUrlMappingType_Pattern() {
		return (EReference) filterUrlMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIterativeTemplateType() {
		return iterativeTemplateTypeEClass;
	}

	public EAttribute getIterativeTemplateType_Description() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIterativeTemplateType_WrapperPattern() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIterativeTemplateType_IterativePattern() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIterativeTemplateType_DataType() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIterativeTemplateType_Default() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIterativeTemplateType_Enabled() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIterativeTemplateType_Id() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getIterativeTemplateType_Input() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getIterativeTemplateType_Name() {
		return (EAttribute) iterativeTemplateTypeEClass.getEStructuralFeatures().get(8);
	}

	public EClass getMappingType() {
		return mappingTypeEClass;
	}

	public EAttribute getMappingType_SourcePath() {
		return (EAttribute) mappingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMappingType_TargetPath() {
		return (EAttribute) mappingTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMappingsType() {
		return mappingsTypeEClass;
	}

	public EReference getMappingsType_Mapping() {
		return (EReference) mappingsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getParamType() {
		return paramTypeEClass;
	}

	public EAttribute getParamType_Name() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParamType_Value() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParamType_Description() {
		return (EAttribute) paramTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPathType() {
		return pathTypeEClass;
	}

	public EAttribute getPathType_Path() {
		return (EAttribute) pathTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPropertyTemplateType() {
		return propertyTemplateTypeEClass;
	}

	public EAttribute getPropertyTemplateType_Description() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyTemplateType_Pattern() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPropertyTemplateType_DataType() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPropertyTemplateType_Default() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPropertyTemplateType_Enabled() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPropertyTemplateType_Id() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPropertyTemplateType_Input() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPropertyTemplateType_Name() {
		return (EAttribute) propertyTemplateTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getPVFolderType() {
		return pVFolderTypeEClass;
	}

	public EClass getSeparatorType() {
		return separatorTypeEClass;
	}

	public EClass getServletMapping() {
		return servletMappingEClass;
	}

	public EAttribute getServletMapping_MappingUrl() {
		return (EAttribute) servletMappingEClass.getEStructuralFeatures().get(0);
	}

	public EClass getServletType() {
		return servletTypeEClass;
	}

	public EAttribute getServletType_Name() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getServletType_ClassName() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getServletType_LoadOnStartup() {
		return (EAttribute) servletTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getServletType_Mappings() {
		return (EReference) servletTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getVisualizationType() {
		return visualizationTypeEClass;
	}

	public EAttribute getVisualizationType_Markup() {
		return (EAttribute) visualizationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWebXmlEditType() {
		return webXmlEditTypeEClass;
	}

	public EReference getWebXmlEditType_ContextParam() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWebXmlEditType_Servlet() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWebXmlEditType_Filter() {
		return (EReference) webXmlEditTypeEClass.getEStructuralFeatures().get(2);
	}

	public EEnum getPaletteVisibilityType() {
		return paletteVisibilityTypeEEnum;
	}

	public LibraryFactory getLibraryFactory() {
		return (LibraryFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		abstractPaletteItemTypeEClass = createEClass(0);
		attributeDefinitionTypeEClass = createEClass(1);
		createEAttribute(attributeDefinitionTypeEClass, 0);
		createEAttribute(attributeDefinitionTypeEClass, 1);
		createEAttribute(attributeDefinitionTypeEClass, 2);
		attributesTypeEClass = createEClass(2);
		createEReference(attributesTypeEClass, 0);
		baseElementTypeEClass = createEClass(3);
		createEAttribute(baseElementTypeEClass, 0);
		createEAttribute(baseElementTypeEClass, 1);
		createEAttribute(baseElementTypeEClass, 2);
		createEAttribute(baseElementTypeEClass, 3);
		createEAttribute(baseElementTypeEClass, 4);
		createEAttribute(baseElementTypeEClass, 5);
		createEReference(baseElementTypeEClass, 6);
		createEReference(baseElementTypeEClass, 7);
		createEReference(baseElementTypeEClass, 8);
		createEReference(baseElementTypeEClass, 9);
		baseLibraryConfigTypeEClass = createEClass(4);
		createEReference(baseLibraryConfigTypeEClass, 0);
		baseLibraryDefinitionTypeEClass = createEClass(5);
		createEAttribute(baseLibraryDefinitionTypeEClass, 0);
		createEAttribute(baseLibraryDefinitionTypeEClass, 1);
		createEAttribute(baseLibraryDefinitionTypeEClass, 2);
		createEAttribute(baseLibraryDefinitionTypeEClass, 3);
		createEReference(baseLibraryDefinitionTypeEClass, 4);
		createEReference(baseLibraryDefinitionTypeEClass, 5);
		createEReference(baseLibraryDefinitionTypeEClass, 6);
		baseLibraryTypeEClass = createEClass(6);
		createEAttribute(baseLibraryTypeEClass, 0);
		createEAttribute(baseLibraryTypeEClass, 1);
		createEAttribute(baseLibraryTypeEClass, 2);
		createEAttribute(baseLibraryTypeEClass, 3);
		createEAttribute(baseLibraryTypeEClass, 4);
		createEAttribute(baseLibraryTypeEClass, 5);
		createEReference(baseLibraryTypeEClass, 6);
		createEReference(baseLibraryTypeEClass, 7);
		createEReference(baseLibraryTypeEClass, 8);
		dataTemplatesTypeEClass = createEClass(7);
		createEReference(dataTemplatesTypeEClass, 0);
		createEReference(dataTemplatesTypeEClass, 1);
		dropAttributeTypeEClass = createEClass(8);
		createEAttribute(dropAttributeTypeEClass, 0);
		createEAttribute(dropAttributeTypeEClass, 1);
		dropInfoTypeEClass = createEClass(9);
		createEReference(dropInfoTypeEClass, 0);
		createEReference(dropInfoTypeEClass, 1);
		createEReference(dropInfoTypeEClass, 2);
		createEAttribute(dropInfoTypeEClass, 3);
		filterPatternTypeEClass = createEClass(10);
		createEAttribute(filterPatternTypeEClass, 0);
		createEAttribute(filterPatternTypeEClass, 1);
		filterServletMappingTypeEClass = createEClass(11);
		createEReference(filterServletMappingTypeEClass, 0);
		filterTypeEClass = createEClass(12);
		createEAttribute(filterTypeEClass, 0);
		createEAttribute(filterTypeEClass, 1);
		createEAttribute(filterTypeEClass, 2);
		createEReference(filterTypeEClass, 3);
		createEReference(filterTypeEClass, 4);
		createEReference(filterTypeEClass, 5);
		filterUrlMappingTypeEClass = createEClass(13);
		createEReference(filterUrlMappingTypeEClass, 0);
		iterativeTemplateTypeEClass = createEClass(14);
		createEAttribute(iterativeTemplateTypeEClass, 0);
		createEAttribute(iterativeTemplateTypeEClass, 1);
		createEAttribute(iterativeTemplateTypeEClass, 2);
		createEAttribute(iterativeTemplateTypeEClass, 3);
		createEAttribute(iterativeTemplateTypeEClass, 4);
		createEAttribute(iterativeTemplateTypeEClass, 5);
		createEAttribute(iterativeTemplateTypeEClass, 6);
		createEAttribute(iterativeTemplateTypeEClass, 7);
		createEAttribute(iterativeTemplateTypeEClass, 8);
		mappingTypeEClass = createEClass(15);
		createEAttribute(mappingTypeEClass, 0);
		createEAttribute(mappingTypeEClass, 1);
		mappingsTypeEClass = createEClass(16);
		createEReference(mappingsTypeEClass, 0);
		paramTypeEClass = createEClass(17);
		createEAttribute(paramTypeEClass, 0);
		createEAttribute(paramTypeEClass, 1);
		createEAttribute(paramTypeEClass, 2);
		pathTypeEClass = createEClass(18);
		createEAttribute(pathTypeEClass, 0);
		propertyTemplateTypeEClass = createEClass(19);
		createEAttribute(propertyTemplateTypeEClass, 0);
		createEAttribute(propertyTemplateTypeEClass, 1);
		createEAttribute(propertyTemplateTypeEClass, 2);
		createEAttribute(propertyTemplateTypeEClass, 3);
		createEAttribute(propertyTemplateTypeEClass, 4);
		createEAttribute(propertyTemplateTypeEClass, 5);
		createEAttribute(propertyTemplateTypeEClass, 6);
		createEAttribute(propertyTemplateTypeEClass, 7);
		pVFolderTypeEClass = createEClass(20);
		separatorTypeEClass = createEClass(21);
		servletMappingEClass = createEClass(22);
		createEAttribute(servletMappingEClass, 0);
		servletTypeEClass = createEClass(23);
		createEAttribute(servletTypeEClass, 0);
		createEAttribute(servletTypeEClass, 1);
		createEAttribute(servletTypeEClass, 2);
		createEReference(servletTypeEClass, 3);
		visualizationTypeEClass = createEClass(24);
		createEAttribute(visualizationTypeEClass, 0);
		webXmlEditTypeEClass = createEClass(25);
		createEReference(webXmlEditTypeEClass, 0);
		createEReference(webXmlEditTypeEClass, 1);
		createEReference(webXmlEditTypeEClass, 2);
		paletteVisibilityTypeEEnum = createEEnum(26);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix("library"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		XMLTypePackage xml = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		initEClass(abstractPaletteItemTypeEClass, AbstractPaletteItemType.class, "AbstractPaletteItemType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(attributeDefinitionTypeEClass, AttributeDefinitionType.class, "AttributeDefinitionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAttributeDefinitionType_Name(), xml.getString(), "name", null, 0, 1, AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAttributeDefinitionType_Type(), xml.getString(), "type", null, 0, 1, AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAttributeDefinitionType_Description(), xml.getString(), "description", null, 0, 1, AttributeDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(attributesTypeEClass, AttributesType.class, "AttributesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getAttributesType_Attribute(), getAttributeDefinitionType(), null, "attribute", null, 0, -1, AttributesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		baseElementTypeEClass.getESuperTypes().add(getAbstractPaletteItemType());
		initEClass(baseElementTypeEClass, BaseElementType.class, "BaseElementType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBaseElementType_Name(), xml.getString(), "name", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseElementType_Label(), xml.getString(), "label", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseElementType_Description(), xml.getString(), "description", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseElementType_SmallIcon(), xml.getString(), "smallIcon", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseElementType_LargeIcon(), xml.getString(), "largeIcon", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseElementType_PaletteVisibility(), getPaletteVisibilityType(), "paletteVisibility", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseElementType_DropInfo(), getDropInfoType(), null, "dropInfo", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseElementType_Visualization(), getVisualizationType(), null, "visualization", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseElementType_Attributes(), getAttributesType(), null, "attributes", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseElementType_PropertiesView(), getPVFolderType(), null, "propertiesView", null, 0, 1, BaseElementType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(baseLibraryConfigTypeEClass, BaseLibraryConfigType.class, "BaseLibraryConfigType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getBaseLibraryConfigType_FileMappings(), getMappingsType(), null, "fileMappings", null, 0, 1, BaseLibraryConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(baseLibraryDefinitionTypeEClass, BaseLibraryDefinitionType.class, "BaseLibraryDefinitionType", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBaseLibraryDefinitionType_NamespaceUri(), xml.getString(), "namespaceUri", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryDefinitionType_Label(), xml.getString(), "label", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryDefinitionType_Version(), xml.getString(), "version", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryDefinitionType_Description(), xml.getString(), "description", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryDefinitionType_LibraryConfig(), getBaseLibraryConfigType(), null, "libraryConfig", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryDefinitionType_Library(), getBaseLibraryType(), null, "library", null, 0, -1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryDefinitionType_DataTemplates(), getDataTemplatesType(), null, "dataTemplates", null, 0, 1, BaseLibraryDefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(baseLibraryTypeEClass, BaseLibraryType.class, "BaseLibraryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_Label(), xml.getString(), "label", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_InitiallyOpened(), xml.getBoolean(), "initiallyOpened", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_InitiallyPinned(), xml.getBoolean(), "initiallyPinned", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_Visible(), xml.getBoolean(), "visible", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_Icon(), xml.getString(), "icon", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getBaseLibraryType_Description(), xml.getString(), "description", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryType_PaletteItem(), getAbstractPaletteItemType(), null, "paletteItem", null, 0, -1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryType_StylesheetLinks(), getPathType(), null, "stylesheetLinks", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getBaseLibraryType_JsIncludes(), getPathType(), null, "jsIncludes", null, 0, 1, BaseLibraryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(dataTemplatesTypeEClass, DataTemplatesType.class, "DataTemplatesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getDataTemplatesType_PropertyTemplate(), getPropertyTemplateType(), null, "propertyTemplate", null, 0, -1, DataTemplatesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDataTemplatesType_IterativeTemplate(), getIterativeTemplateType(), null, "iterativeTemplate", null, 0, -1, DataTemplatesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(dropAttributeTypeEClass, DropAttributeType.class, "DropAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDropAttributeType_Name(), xml.getString(), "name", null, 0, 1, DropAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDropAttributeType_Value(), xml.getString(), "value", null, 0, 1, DropAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(dropInfoTypeEClass, DropInfoType.class, "DropInfoType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getDropInfoType_InitAttribute(), getDropAttributeType(), null, "initAttribute", null, 0, -1, DropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDropInfoType_StylesheetLinks(), getPathType(), null, "stylesheetLinks", null, 0, 1, DropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDropInfoType_JsIncludes(), getPathType(), null, "jsIncludes", null, 0, 1, DropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDropInfoType_AllowsChildren(), xml.getBoolean(), "allowsChildren", null, 0, 1, DropInfoType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(filterPatternTypeEClass, FilterPatternType.class, "FilterPatternType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFilterPatternType_Value(), xml.getString(), "value", null, 0, 1, FilterPatternType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFilterPatternType_Dispatchers(), xml.getString(), "dispatchers", null, 0, 1, FilterPatternType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(filterServletMappingTypeEClass, FilterServletMappingType.class, "FilterServletMappingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getFilterServletMappingType_ServletName(), getFilterPatternType(), null, "servletName", null, 0, -1, FilterServletMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(filterTypeEClass, FilterType.class, "FilterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFilterType_Name(), xml.getString(), "name", null, 0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFilterType_Class(), xml.getString(), "class", null, 0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFilterType_Description(), xml.getString(), "description", null, 0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFilterType_UrlMappings(), getFilterUrlMappingType(), null, "urlMappings", null, 0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFilterType_ServletMappings(), getFilterServletMappingType(), null, "servletMappings", null, 0, 1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getFilterType_InitParam(), getParamType(), null, "initParam", null, 0, -1, FilterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(filterUrlMappingTypeEClass, FilterUrlMappingType.class, "FilterUrlMappingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getFilterUrlMappingType_Pattern(), getFilterPatternType(), null, "pattern", null, 0, -1, FilterUrlMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(iterativeTemplateTypeEClass, IterativeTemplateType.class, "IterativeTemplateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Description(), xml.getString(), "description", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_WrapperPattern(), xml.getString(), "wrapperPattern", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_IterativePattern(), xml.getString(), "iterativePattern", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_DataType(), xml.getString(), "dataType", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Default(), xml.getBoolean(), "default", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Enabled(), xml.getBoolean(), "enabled", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Id(), xml.getString(), "id", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Input(), xml.getBoolean(), "input", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getIterativeTemplateType_Name(), xml.getString(), "name", null, 0, 1, IterativeTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(mappingTypeEClass, MappingType.class, "MappingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMappingType_SourcePath(), xml.getString(), "sourcePath", null, 0, 1, MappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getMappingType_TargetPath(), xml.getString(), "targetPath", null, 0, 1, MappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(mappingsTypeEClass, MappingsType.class, "MappingsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getMappingsType_Mapping(), getMappingType(), null, "mapping", null, 0, -1, MappingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(paramTypeEClass, ParamType.class, "ParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getParamType_Name(), xml.getString(), "name", null, 0, 1, ParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getParamType_Value(), xml.getString(), "value", null, 0, 1, ParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getParamType_Description(), xml.getString(), "description", null, 0, 1, ParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(pathTypeEClass, PathType.class, "PathType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getPathType_Path(), xml.getString(), "path", null, 0, -1, PathType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(propertyTemplateTypeEClass, PropertyTemplateType.class, "PropertyTemplateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Description(), xml.getString(), "description", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Pattern(), xml.getString(), "pattern", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_DataType(), xml.getString(), "dataType", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Default(), xml.getBoolean(), "default", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Enabled(), xml.getBoolean(), "enabled", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Id(), xml.getString(), "id", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Input(), xml.getBoolean(), "input", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getPropertyTemplateType_Name(), xml.getString(), "name", null, 0, 1, PropertyTemplateType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(pVFolderTypeEClass, PVFolderType.class, "PVFolderType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		separatorTypeEClass.getESuperTypes().add(getAbstractPaletteItemType());
		initEClass(separatorTypeEClass, SeparatorType.class, "SeparatorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(servletMappingEClass, ServletMapping.class, "ServletMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getServletMapping_MappingUrl(), xml.getString(), "mappingUrl", null, 0, -1, ServletMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(servletTypeEClass, ServletType.class, "ServletType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getServletType_Name(), xml.getString(), "name", null, 0, 1, ServletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getServletType_ClassName(), xml.getString(), "className", null, 0, 1, ServletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getServletType_LoadOnStartup(), xml.getInteger(), "loadOnStartup", null, 0, 1, ServletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getServletType_Mappings(), getServletMapping(), null, "mappings", null, 0, 1, ServletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(visualizationTypeEClass, VisualizationType.class, "VisualizationType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getVisualizationType_Markup(), xml.getString(), "markup", null, 0, 1, VisualizationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(webXmlEditTypeEClass, WebXmlEditType.class, "WebXmlEditType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getWebXmlEditType_ContextParam(), getParamType(), null, "contextParam", null, 0, -1, WebXmlEditType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getWebXmlEditType_Servlet(), getServletType(), null, "servlet", null, 0, -1, WebXmlEditType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getWebXmlEditType_Filter(), getFilterType(), null, "filter", null, 0, -1, WebXmlEditType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEEnum(paletteVisibilityTypeEEnum, PaletteVisibilityType.class, "PaletteVisibilityType"); //$NON-NLS-1$
		for (PaletteVisibilityType literal : PaletteVisibilityType.values())
			addEEnumLiteral(paletteVisibilityTypeEEnum, literal);
		createResource(eNS_URI);
	}
}
