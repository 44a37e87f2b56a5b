package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the faces library definition model (namespace http://www.ibm.com/facesLibrary);
 * its contents are built by {@link com.ibm.etools.jsf.library.internal.model.impl.LibraryPackageImpl}.
 */
public interface LibraryPackage extends EPackage {
	String eNAME = "model"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/facesLibrary"; //$NON-NLS-1$

	String eNS_PREFIX = "library"; //$NON-NLS-1$

	LibraryPackage eINSTANCE = com.ibm.etools.jsf.library.internal.model.impl.LibraryPackageImpl.init();

	/** Feature id of the taglib URI list of TaglibDependencyType (its only feature). */
	int TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI = 0;

	EClass getAllowedFacetsType();

	EAttribute getAllowedFacetsType_FacetName();

	EClass getChildTagsTemplateType();

	EAttribute getChildTagsTemplateType_Description();

	EAttribute getChildTagsTemplateType_Pattern();

	EReference getChildTagsTemplateType_RequiredLibs();

	EAttribute getChildTagsTemplateType_Name();

	EClass getDataBindingType();

	EAttribute getDataBindingType_DropIntent();

	EAttribute getDataBindingType_MainBindingAttribute();

	EAttribute getDataBindingType_MultiValuedBinding();

	EAttribute getDataBindingType_RepeatingValueAttribute();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_LibraryDefinition();

	EClass getFacesConfigType();

	EAttribute getFacesConfigType_SourcePath();

	EClass getJsfIterativeTemplateType();

	EReference getJsfIterativeTemplateType_WrapperRequiredLibs();

	EReference getJsfIterativeTemplateType_IterativeRequiredLibs();

	EClass getJsfPropertyTemplateType();

	EReference getJsfPropertyTemplateType_RequiredLibs();

	EClass getLibraryConfigType();

	EReference getLibraryConfigType_TaglibDependencies();

	EReference getLibraryConfigType_WebXmlEdit();

	EReference getLibraryConfigType_FacesConfig();

	EClass getLibraryDefinitionType();

	EAttribute getLibraryDefinitionType_MinJsfLevel();

	EAttribute getLibraryDefinitionType_Prefix();

	EAttribute getLibraryDefinitionType_TldFile();

	EClass getRequiredLibsType();

	EReference getRequiredLibsType_Lib();

	EClass getRequiredLibType();

	EAttribute getRequiredLibType_Prefix();

	EAttribute getRequiredLibType_Uri();

	EClass getTagDropInfoType();

	EReference getTagDropInfoType_AllowedFacets();

	EAttribute getTagDropInfoType_RequiresForm();

	EAttribute getTagDropInfoType_TagType();

	EClass getTaglibDependencyType();

	EAttribute getTaglibDependencyType_TaglibUri();

	EClass getTagType();

	EReference getTagType_DataBinding();

	EReference getTagType_ChildTags();

	EEnum getDropIntentType();

	EEnum getTagTypeType();

	EDataType getDropIntentTypeObject();

	EDataType getTagTypeTypeObject();

	LibraryFactory getLibraryFactory();

	/** The meta objects of the model, for use in the implementation classes. */
	interface Literals {
		EClass ALLOWED_FACETS_TYPE = eINSTANCE.getAllowedFacetsType();

		EAttribute ALLOWED_FACETS_TYPE__FACET_NAME = eINSTANCE.getAllowedFacetsType_FacetName();

		EClass CHILD_TAGS_TEMPLATE_TYPE = eINSTANCE.getChildTagsTemplateType();

		EAttribute CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION = eINSTANCE.getChildTagsTemplateType_Description();

		EAttribute CHILD_TAGS_TEMPLATE_TYPE__PATTERN = eINSTANCE.getChildTagsTemplateType_Pattern();

		EReference CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS = eINSTANCE.getChildTagsTemplateType_RequiredLibs();

		EAttribute CHILD_TAGS_TEMPLATE_TYPE__NAME = eINSTANCE.getChildTagsTemplateType_Name();

		EClass DATA_BINDING_TYPE = eINSTANCE.getDataBindingType();

		EAttribute DATA_BINDING_TYPE__DROP_INTENT = eINSTANCE.getDataBindingType_DropIntent();

		EAttribute DATA_BINDING_TYPE__MAIN_BINDING_ATTRIBUTE = eINSTANCE.getDataBindingType_MainBindingAttribute();

		EAttribute DATA_BINDING_TYPE__MULTI_VALUED_BINDING = eINSTANCE.getDataBindingType_MultiValuedBinding();

		EAttribute DATA_BINDING_TYPE__REPEATING_VALUE_ATTRIBUTE = eINSTANCE.getDataBindingType_RepeatingValueAttribute();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__LIBRARY_DEFINITION = eINSTANCE.getDocumentRoot_LibraryDefinition();

		EClass FACES_CONFIG_TYPE = eINSTANCE.getFacesConfigType();

		EAttribute FACES_CONFIG_TYPE__SOURCE_PATH = eINSTANCE.getFacesConfigType_SourcePath();

		EClass JSF_ITERATIVE_TEMPLATE_TYPE = eINSTANCE.getJsfIterativeTemplateType();

		EReference JSF_ITERATIVE_TEMPLATE_TYPE__WRAPPER_REQUIRED_LIBS = eINSTANCE.getJsfIterativeTemplateType_WrapperRequiredLibs();

		EReference JSF_ITERATIVE_TEMPLATE_TYPE__ITERATIVE_REQUIRED_LIBS = eINSTANCE.getJsfIterativeTemplateType_IterativeRequiredLibs();

		EClass JSF_PROPERTY_TEMPLATE_TYPE = eINSTANCE.getJsfPropertyTemplateType();

		EReference JSF_PROPERTY_TEMPLATE_TYPE__REQUIRED_LIBS = eINSTANCE.getJsfPropertyTemplateType_RequiredLibs();

		EClass LIBRARY_CONFIG_TYPE = eINSTANCE.getLibraryConfigType();

		EReference LIBRARY_CONFIG_TYPE__TAGLIB_DEPENDENCIES = eINSTANCE.getLibraryConfigType_TaglibDependencies();

		EReference LIBRARY_CONFIG_TYPE__WEB_XML_EDIT = eINSTANCE.getLibraryConfigType_WebXmlEdit();

		EReference LIBRARY_CONFIG_TYPE__FACES_CONFIG = eINSTANCE.getLibraryConfigType_FacesConfig();

		EClass LIBRARY_DEFINITION_TYPE = eINSTANCE.getLibraryDefinitionType();

		EAttribute LIBRARY_DEFINITION_TYPE__MIN_JSF_LEVEL = eINSTANCE.getLibraryDefinitionType_MinJsfLevel();

		EAttribute LIBRARY_DEFINITION_TYPE__PREFIX = eINSTANCE.getLibraryDefinitionType_Prefix();

		EAttribute LIBRARY_DEFINITION_TYPE__TLD_FILE = eINSTANCE.getLibraryDefinitionType_TldFile();

		EClass REQUIRED_LIBS_TYPE = eINSTANCE.getRequiredLibsType();

		EReference REQUIRED_LIBS_TYPE__LIB = eINSTANCE.getRequiredLibsType_Lib();

		EClass REQUIRED_LIB_TYPE = eINSTANCE.getRequiredLibType();

		EAttribute REQUIRED_LIB_TYPE__PREFIX = eINSTANCE.getRequiredLibType_Prefix();

		EAttribute REQUIRED_LIB_TYPE__URI = eINSTANCE.getRequiredLibType_Uri();

		EClass TAG_DROP_INFO_TYPE = eINSTANCE.getTagDropInfoType();

		EReference TAG_DROP_INFO_TYPE__ALLOWED_FACETS = eINSTANCE.getTagDropInfoType_AllowedFacets();

		EAttribute TAG_DROP_INFO_TYPE__REQUIRES_FORM = eINSTANCE.getTagDropInfoType_RequiresForm();

		EAttribute TAG_DROP_INFO_TYPE__TAG_TYPE = eINSTANCE.getTagDropInfoType_TagType();

		EClass TAGLIB_DEPENDENCY_TYPE = eINSTANCE.getTaglibDependencyType();

		EAttribute TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI = eINSTANCE.getTaglibDependencyType_TaglibUri();

		EClass TAG_TYPE = eINSTANCE.getTagType();

		EReference TAG_TYPE__DATA_BINDING = eINSTANCE.getTagType_DataBinding();

		EReference TAG_TYPE__CHILD_TAGS = eINSTANCE.getTagType_ChildTags();

		EEnum DROP_INTENT_TYPE = eINSTANCE.getDropIntentType();

		EEnum TAG_TYPE_TYPE = eINSTANCE.getTagTypeType();

		EDataType DROP_INTENT_TYPE_OBJECT = eINSTANCE.getDropIntentTypeObject();

		EDataType TAG_TYPE_TYPE_OBJECT = eINSTANCE.getTagTypeTypeObject();

	}
}
