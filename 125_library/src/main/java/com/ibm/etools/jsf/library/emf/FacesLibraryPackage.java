/*
 * Defines the metadata contract for an EMF model of a JSF tag-library definition, covering tag
 * palettes, drop behaviour, data templates and web.xml and faces-config edits a library needs.
 * Integer constants give each classifier an ID and each structural feature an ID local to its
 * class, and typed getters return the matching meta-objects. The shared singleton eINSTANCE comes
 * from EmfPackageImpl.init(), and the nested Literals interface caches the getter results as
 * constants. Code can refer to one feature three ways: by its numeric ID, by a getter call on
 * eINSTANCE, or by a Literals constant. All three must describe the same feature, so a model
 * change has to update the numbers, the getters and the Literals together.
 */
package com.ibm.etools.jsf.library.emf;

import com.ibm.etools.jsf.library.emf.impl.EmfPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so every inherited EPackage operation (lookup of classifiers by name, the
 * factory instance, the namespace URI) also applies to this model. Constants declared here are
 * implicitly public static final, and the ones set from constant expressions are compile-time
 * constants inlined into callers.
 */
public interface FacesLibraryPackage extends EPackage  {
	/**
	 * Package name reported through the EPackage API. It matches eNS_PREFIX, so the name and the
	 * XML prefix are the same token.
	 */
	final String eNAME = "emf"; //$NON-NLS-1$
	/**
	 * Namespace URI that identifies this model. EMF resolves a serialized document's namespace to
	 * a package by this exact string, so changing it leaves previously written library definition
	 * files unreadable as this model.
	 */
	final String eNS_URI = "http://www.ibm.com/facesLibrary"; //$NON-NLS-1$
	/**
	 * Default namespace prefix used when EMF writes XML for this package.
	 */
	final String eNS_PREFIX = "emf"; //$NON-NLS-1$
	/**
	 * Shared package singleton, set once when this interface is initialized by calling the unshown
	 * EmfPackageImpl.init(). Every getter result and every Literals constant comes from this one
	 * object. Code that runs inside init() before it returns would see this field still null, so
	 * the implementation must not read eINSTANCE or Literals while it builds the package.
	 */
	final FacesLibraryPackage eINSTANCE = EmfPackageImpl.init();
	/**
	 * Classifier IDs start here and run from 0 to 37 without gaps. Classes use 0 to 31, the three
	 * enums use 32 to 34, and the three object data types use 35 to 37. Inserting a class means
	 * renumbering every later classifier constant, the enum and data-type IDs included.
	 */
	final int ALLOWED_FACETS_TYPE = 0;
	/**
	 * Feature IDs are local to their class and restart at 0 for each one. This 0 means the facet
	 * name only when paired with ALLOWED_FACETS_TYPE; the same number is also
	 * DROP_ATTRIBUTE_TYPE__NAME and TAG_TYPE__DESCRIPTION.
	 */
	final int ALLOWED_FACETS_TYPE__FACET_NAME = 0;
	/**
	 * Each FEATURE_COUNT is the last feature ID of its class plus one. Here the single feature 0
	 * gives a count of 1. Adding a feature needs the next ID and an incremented count, or code
	 * sizing arrays or checking bounds by the count will miss it.
	 */
	final int ALLOWED_FACETS_TYPE_FEATURE_COUNT = 1;
	final int ATTRIBUTE_DEFINITION_TYPE = 1;
	/**
	 * Worked numbering for a three-feature class: DESCRIPTION 0, NAME 1, TYPE 2, so the count
	 * below is 3. Reordering these IDs changes which value a numeric ID selects in reflective get
	 * and set calls.
	 */
	final int ATTRIBUTE_DEFINITION_TYPE__DESCRIPTION = 0;
	final int ATTRIBUTE_DEFINITION_TYPE__NAME = 1;
	final int ATTRIBUTE_DEFINITION_TYPE__TYPE = 2;
	final int ATTRIBUTE_DEFINITION_TYPE_FEATURE_COUNT = 3;
	/**
	 * The IDs mix kinds: feature 2 is an EReference to required libraries, and features 0, 1 and 3
	 * are EAttributes, as the getters below show. A feature's ID alone does not say whether it
	 * holds a plain value or contained objects.
	 */
	final int CHILD_TAGS_TEMPLATE_TYPE = 2;
	final int CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION = 0;
	final int CHILD_TAGS_TEMPLATE_TYPE__PATTERN = 1;
	final int CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS = 2;
	final int CHILD_TAGS_TEMPLATE_TYPE__NAME = 3;
	final int CHILD_TAGS_TEMPLATE_TYPE_FEATURE_COUNT = 4;
	/**
	 * DROP_INTENT at feature 0 is an EAttribute typed, by its name, after the DROP_INTENT_TYPE
	 * enum. The enum's own classifier ID is 32, a separate numbering from this feature ID.
	 */
	final int DATA_BINDING_TYPE = 3;
	final int DATA_BINDING_TYPE__DROP_INTENT = 0;
	final int DATA_BINDING_TYPE__MAIN_BINDING_ATTRIBUTE = 1;
	final int DATA_BINDING_TYPE__MULTI_VALUED_BINDING = 2;
	final int DATA_BINDING_TYPE__REPEATING_VALUE_ATTRIBUTE = 3;
	final int DATA_BINDING_TYPE_FEATURE_COUNT = 4;
	/**
	 * GROUP at feature 0 is an EAttribute, while the property and iterative template lists after
	 * it are EReferences. EMF's XML-schema mapping uses this pattern for a group attribute that
	 * records the combined order of the elements the references expose.
	 */
	final int DATA_TEMPLATES_TYPE = 4;
	final int DATA_TEMPLATES_TYPE__GROUP = 0;
	final int DATA_TEMPLATES_TYPE__PROPERTY_TEMPLATE = 1;
	final int DATA_TEMPLATES_TYPE__ITERATIVE_TEMPLATE = 2;
	final int DATA_TEMPLATES_TYPE_FEATURE_COUNT = 3;
	/**
	 * Class 5 is the XML document root. It holds the mixed text, the namespace prefix map and the
	 * schema-location map that EMF keeps for a parsed document, plus the single top-level element.
	 */
	final int DOCUMENT_ROOT = 5;
	final int DOCUMENT_ROOT__MIXED = 0;
	final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * Entry point of the tree. A loaded file's root reaches the library definition through this
	 * feature, and the rest of the model hangs beneath that definition.
	 */
	final int DOCUMENT_ROOT__LIBRARY_DEFINITION = 3;
	/**
	 * The count of 4 covers the three document bookkeeping features plus the library definition,
	 * so 3 is the last valid feature ID for DOCUMENT_ROOT.
	 */
	final int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	final int DROP_ATTRIBUTE_TYPE = 6;
	final int DROP_ATTRIBUTE_TYPE__NAME = 0;
	final int DROP_ATTRIBUTE_TYPE__VALUE = 1;
	final int DROP_ATTRIBUTE_TYPE_FEATURE_COUNT = 2;
	final int FACES_CONFIG_TYPE = 7;
	final int FACES_CONFIG_TYPE__SOURCE_PATH = 0;
	final int FACES_CONFIG_TYPE_FEATURE_COUNT = 1;
	/**
	 * A filter pattern carries a VALUE and DISPATCHERS as two attributes. By the getter types
	 * below, a filter URL mapping refers to its pattern through an EReference rather than a
	 * string.
	 */
	final int FILTER_PATTERN_TYPE = 8;
	final int FILTER_PATTERN_TYPE__VALUE = 0;
	final int FILTER_PATTERN_TYPE__DISPATCHERS = 1;
	final int FILTER_PATTERN_TYPE_FEATURE_COUNT = 2;
	final int FILTER_SERVLET_MAPPING_TYPE = 9;
	final int FILTER_SERVLET_MAPPING_TYPE__SERVLET_NAME = 0;
	final int FILTER_SERVLET_MAPPING_TYPE_FEATURE_COUNT = 1;
	/**
	 * The filter class spans IDs 0 to 5: description, URL mappings, servlet mappings, init params,
	 * class and name, so its count is 6. Features 1 to 3 are references and the others attributes.
	 */
	final int FILTER_TYPE = 10;
	final int FILTER_TYPE__DESCRIPTION = 0;
	final int FILTER_TYPE__URL_MAPPINGS = 1;
	final int FILTER_TYPE__SERVLET_MAPPINGS = 2;
	final int FILTER_TYPE__INIT_PARAM = 3;
	final int FILTER_TYPE__CLASS = 4;
	final int FILTER_TYPE__NAME = 5;
	final int FILTER_TYPE_FEATURE_COUNT = 6;
	final int FILTER_URL_MAPPING_TYPE = 11;
	final int FILTER_URL_MAPPING_TYPE__PATTERN = 0;
	final int FILTER_URL_MAPPING_TYPE_FEATURE_COUNT = 1;
	/**
	 * Largest class by feature count at 11. It pairs a wrapper pattern with an iterative pattern,
	 * each with its own required-libraries reference, so code that gathers libraries for this type
	 * has two features to read.
	 */
	final int ITERATIVE_TEMPLATE_TYPE = 12;
	final int ITERATIVE_TEMPLATE_TYPE__DESCRIPTION = 0;
	final int ITERATIVE_TEMPLATE_TYPE__WRAPPER_PATTERN = 1;
	final int ITERATIVE_TEMPLATE_TYPE__ITERATIVE_PATTERN = 2;
	final int ITERATIVE_TEMPLATE_TYPE__WRAPPER_REQUIRED_LIBS = 3;
	final int ITERATIVE_TEMPLATE_TYPE__ITERATIVE_REQUIRED_LIBS = 4;
	final int ITERATIVE_TEMPLATE_TYPE__DATA_TYPE = 5;
	final int ITERATIVE_TEMPLATE_TYPE__DEFAULT = 6;
	final int ITERATIVE_TEMPLATE_TYPE__ENABLED = 7;
	final int ITERATIVE_TEMPLATE_TYPE__ID = 8;
	final int ITERATIVE_TEMPLATE_TYPE__INPUT = 9;
	final int ITERATIVE_TEMPLATE_TYPE__NAME = 10;
	/**
	 * Count 11 equals the last ID, 10 for NAME, plus one, following the same rule as every class
	 * here.
	 */
	final int ITERATIVE_TEMPLATE_TYPE_FEATURE_COUNT = 11;
	/**
	 * LIBRARY_CONFIG_TYPE's four features are all EReferences per the getters: file mappings,
	 * taglib dependencies, web.xml edits and faces-config, each a contained or referenced
	 * configuration object.
	 */
	final int LIBRARY_CONFIG_TYPE = 13;
	final int LIBRARY_CONFIG_TYPE__FILE_MAPPINGS = 0;
	final int LIBRARY_CONFIG_TYPE__TAGLIB_DEPENDENCIES = 1;
	final int LIBRARY_CONFIG_TYPE__WEB_XML_EDIT = 2;
	final int LIBRARY_CONFIG_TYPE__FACES_CONFIG = 3;
	final int LIBRARY_CONFIG_TYPE_FEATURE_COUNT = 4;
	/**
	 * Class 14 is the top-level library definition reached from the document root. IDs 0 to 3 are
	 * description plus three references to config, tag library and data templates. IDs 4 to 9 are
	 * plain attributes such as label, prefix, taglib URI and version.
	 */
	final int LIBRARY_DEFINITION_TYPE = 14;
	final int LIBRARY_DEFINITION_TYPE__DESCRIPTION = 0;
	final int LIBRARY_DEFINITION_TYPE__LIBRARY_CONFIG = 1;
	final int LIBRARY_DEFINITION_TYPE__TAG_LIBRARY = 2;
	final int LIBRARY_DEFINITION_TYPE__DATA_TEMPLATES = 3;
	final int LIBRARY_DEFINITION_TYPE__LABEL = 4;
	final int LIBRARY_DEFINITION_TYPE__MIN_JSF_LEVEL = 5;
	final int LIBRARY_DEFINITION_TYPE__PREFIX = 6;
	final int LIBRARY_DEFINITION_TYPE__TAGLIB_URI = 7;
	final int LIBRARY_DEFINITION_TYPE__TLD_FILE = 8;
	final int LIBRARY_DEFINITION_TYPE__VERSION = 9;
	/**
	 * Ten features, IDs 0 to 9. MIN_JSF_LEVEL is feature 5 and an EAttribute; its value type is
	 * not declared here.
	 */
	final int LIBRARY_DEFINITION_TYPE_FEATURE_COUNT = 10;
	/**
	 * MAPPINGS_TYPE wraps a single MAPPING reference, and each MAPPING_TYPE carries a source and a
	 * target path. The wrapper is a separate class with one feature.
	 */
	final int MAPPINGS_TYPE = 15;
	final int MAPPINGS_TYPE__MAPPING = 0;
	final int MAPPINGS_TYPE_FEATURE_COUNT = 1;
	final int MAPPING_TYPE = 16;
	final int MAPPING_TYPE__SOURCE_PATH = 0;
	final int MAPPING_TYPE__TARGET_PATH = 1;
	final int MAPPING_TYPE_FEATURE_COUNT = 2;
	final int PARAM_TYPE = 17;
	final int PARAM_TYPE__DESCRIPTION = 0;
	final int PARAM_TYPE__NAME = 1;
	final int PARAM_TYPE__VALUE = 2;
	final int PARAM_TYPE_FEATURE_COUNT = 3;
	final int PATH_TYPE = 18;
	final int PATH_TYPE__PATH = 0;
	final int PATH_TYPE_FEATURE_COUNT = 1;
	/**
	 * Shares its attribute set with ITERATIVE_TEMPLATE_TYPE (data type, default, enabled, id,
	 * input, name) but numbers them from 3, not 5, because it has a single pattern and library
	 * reference. Matching names across the two classes do not share an ID.
	 */
	final int PROPERTY_TEMPLATE_TYPE = 19;
	final int PROPERTY_TEMPLATE_TYPE__DESCRIPTION = 0;
	final int PROPERTY_TEMPLATE_TYPE__PATTERN = 1;
	final int PROPERTY_TEMPLATE_TYPE__REQUIRED_LIBS = 2;
	final int PROPERTY_TEMPLATE_TYPE__DATA_TYPE = 3;
	final int PROPERTY_TEMPLATE_TYPE__DEFAULT = 4;
	final int PROPERTY_TEMPLATE_TYPE__ENABLED = 5;
	final int PROPERTY_TEMPLATE_TYPE__ID = 6;
	final int PROPERTY_TEMPLATE_TYPE__INPUT = 7;
	final int PROPERTY_TEMPLATE_TYPE__NAME = 8;
	final int PROPERTY_TEMPLATE_TYPE_FEATURE_COUNT = 9;
	/**
	 * REQUIRED_LIBS_TYPE holds a LIB reference. REQUIRED_LIB_TYPE describes one library by prefix
	 * and URI, and templates and child-tag definitions refer to the plural wrapper.
	 */
	final int REQUIRED_LIBS_TYPE = 20;
	final int REQUIRED_LIBS_TYPE__LIB = 0;
	final int REQUIRED_LIBS_TYPE_FEATURE_COUNT = 1;
	final int REQUIRED_LIB_TYPE = 21;
	final int REQUIRED_LIB_TYPE__PREFIX = 0;
	final int REQUIRED_LIB_TYPE__URI = 1;
	final int REQUIRED_LIB_TYPE_FEATURE_COUNT = 2;
	/**
	 * Class 22 has no structural features at all.
	 */
	final int SEPARATOR_TYPE = 22;
	/**
	 * A count of 0 means no feature ID is valid for SEPARATOR_TYPE. The getter below returns only
	 * its EClass, with no per-feature getters.
	 */
	final int SEPARATOR_TYPE_FEATURE_COUNT = 0;
	/**
	 * The only class name here without the TYPE suffix. Its classifier ID, 23, and its single
	 * MAPPING_URL feature at 0 follow the same rules as the rest.
	 */
	final int SERVLET_MAPPING = 23;
	final int SERVLET_MAPPING__MAPPING_URL = 0;
	final int SERVLET_MAPPING_FEATURE_COUNT = 1;
	/**
	 * LOAD_ON_STARTUP is an EAttribute at feature 2. The list of URL mappings, feature 0, is a
	 * reference to SERVLET_MAPPING objects.
	 */
	final int SERVLET_TYPE = 24;
	final int SERVLET_TYPE__MAPPINGS = 0;
	final int SERVLET_TYPE__CLASS_NAME = 1;
	final int SERVLET_TYPE__LOAD_ON_STARTUP = 2;
	final int SERVLET_TYPE__NAME = 3;
	final int SERVLET_TYPE_FEATURE_COUNT = 4;
	final int TAG_ATTRIBUTES_TYPE = 25;
	final int TAG_ATTRIBUTES_TYPE__ATTRIBUTE = 0;
	final int TAG_ATTRIBUTES_TYPE_FEATURE_COUNT = 1;
	/**
	 * Drop info for a tag mixes four reference lists (init attributes, stylesheets, scripts,
	 * allowed facets) with three attributes at 4 to 6. TAG_TYPE at 6 names, by its name, the
	 * TAG_TYPE_TYPE enum, classifier 34.
	 */
	final int TAG_DROP_INFO_TYPE = 26;
	final int TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE = 0;
	final int TAG_DROP_INFO_TYPE__STYLESHEET_LINKS = 1;
	final int TAG_DROP_INFO_TYPE__JS_INCLUDES = 2;
	final int TAG_DROP_INFO_TYPE__ALLOWED_FACETS = 3;
	final int TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN = 4;
	final int TAG_DROP_INFO_TYPE__REQUIRES_FORM = 5;
	final int TAG_DROP_INFO_TYPE__TAG_TYPE = 6;
	final int TAG_DROP_INFO_TYPE_FEATURE_COUNT = 7;
	final int TAGLIB_DEPENDENCY_TYPE = 27;
	final int TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI = 0;
	final int TAGLIB_DEPENDENCY_TYPE_FEATURE_COUNT = 1;
	/**
	 * Like DATA_TEMPLATES_TYPE and WEB_XML_EDIT_TYPE, the tag library starts with a GROUP
	 * attribute at 0 ahead of its TAG and SEPARATOR references. The group therefore spans tags and
	 * separators as one combined sequence.
	 */
	final int TAG_LIBRARY_TYPE = 28;
	final int TAG_LIBRARY_TYPE__GROUP = 0;
	final int TAG_LIBRARY_TYPE__TAG = 1;
	final int TAG_LIBRARY_TYPE__SEPARATOR = 2;
	final int TAG_LIBRARY_TYPE__DESCRIPTION = 3;
	final int TAG_LIBRARY_TYPE__STYLESHEET_LINKS = 4;
	final int TAG_LIBRARY_TYPE__JS_INCLUDES = 5;
	final int TAG_LIBRARY_TYPE__ICON = 6;
	final int TAG_LIBRARY_TYPE__INITIALLY_OPENED = 7;
	final int TAG_LIBRARY_TYPE__INITIALLY_PINNED = 8;
	final int TAG_LIBRARY_TYPE__LABEL = 9;
	final int TAG_LIBRARY_TYPE__VISIBLE = 10;
	final int TAG_LIBRARY_TYPE_FEATURE_COUNT = 11;
	/**
	 * A tag's references, IDs 1 to 5, lead to drop info, visualization, attributes, data binding
	 * and child tags. IDs 6 to 10 are attributes, with PALETTE_VISIBILITY typed, by its name,
	 * after the enum at classifier 33.
	 */
	final int TAG_TYPE = 29;
	final int TAG_TYPE__DESCRIPTION = 0;
	final int TAG_TYPE__DROP_INFO = 1;
	final int TAG_TYPE__VISUALIZATION = 2;
	final int TAG_TYPE__ATTRIBUTES = 3;
	final int TAG_TYPE__DATA_BINDING = 4;
	final int TAG_TYPE__CHILD_TAGS = 5;
	final int TAG_TYPE__LABEL = 6;
	final int TAG_TYPE__LARGE_ICON = 7;
	final int TAG_TYPE__NAME = 8;
	final int TAG_TYPE__PALETTE_VISIBILITY = 9;
	final int TAG_TYPE__SMALL_ICON = 10;
	/**
	 * TAG_TYPE and TAG_LIBRARY_TYPE both have 11 features, but their IDs are unrelated: 8 is NAME
	 * for a tag and INITIALLY_PINNED for a library.
	 */
	final int TAG_TYPE_FEATURE_COUNT = 11;
	final int VISUALIZATION_TYPE = 30;
	final int VISUALIZATION_TYPE__MARKUP = 0;
	final int VISUALIZATION_TYPE_FEATURE_COUNT = 1;
	/**
	 * WEB_XML_EDIT_TYPE is the last class, at 31. It again begins with a GROUP attribute, followed
	 * by context-param, servlet and filter references, for four features.
	 */
	final int WEB_XML_EDIT_TYPE = 31;
	final int WEB_XML_EDIT_TYPE__GROUP = 0;
	final int WEB_XML_EDIT_TYPE__CONTEXT_PARAM = 1;
	final int WEB_XML_EDIT_TYPE__SERVLET = 2;
	final int WEB_XML_EDIT_TYPE__FILTER = 3;
	final int WEB_XML_EDIT_TYPE_FEATURE_COUNT = 4;
	/**
	 * The enum classifiers, 32 to 34, have no feature constants, since enumerations carry literals
	 * rather than structural features.
	 */
	final int DROP_INTENT_TYPE = 32;
	final int PALETTE_VISIBILITY_TYPE = 33;
	final int TAG_TYPE_TYPE = 34;
	/**
	 * IDs 35 to 37 are data types paired one-to-one and in the same order with the enums at 32 to
	 * 34. By the shared names, each is the object form of its enum, which EMF's schema mapping
	 * uses for nullable attribute values.
	 */
	final int DROP_INTENT_TYPE_OBJECT = 35;
	final int PALETTE_VISIBILITY_TYPE_OBJECT = 36;
	final int TAG_TYPE_TYPE_OBJECT = 37;

	/**
	 * Typed accessors for the meta-objects follow, each returning what the matching ID above
	 * names. An EClass getter stands for a classifier, and an EAttribute or EReference getter for
	 * one feature of the class named before the underscore.
	 */
	EClass getAllowedFacetsType();
	EAttribute getAllowedFacetsType_FacetName();
	EClass getAttributeDefinitionType();
	EAttribute getAttributeDefinitionType_Description();
	EAttribute getAttributeDefinitionType_Name();
	EAttribute getAttributeDefinitionType_Type();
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
	EClass getDataTemplatesType();
	EAttribute getDataTemplatesType_Group();
	EReference getDataTemplatesType_PropertyTemplate();
	EReference getDataTemplatesType_IterativeTemplate();
	/**
	 * The document root's first feature, MIXED, is returned as an EAttribute, while the prefix map
	 * and schema-location getters below return EReferences.
	 */
	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	/**
	 * EReference to the namespace prefix map for the document, following the
	 * DOCUMENT_ROOT__XMLNS_PREFIX_MAP ID, 1.
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EReference getDocumentRoot_LibraryDefinition();
	EClass getDropAttributeType();
	EAttribute getDropAttributeType_Name();
	EAttribute getDropAttributeType_Value();
	EClass getFacesConfigType();
	EAttribute getFacesConfigType_SourcePath();
	EClass getFilterPatternType();
	EAttribute getFilterPatternType_Value();
	EAttribute getFilterPatternType_Dispatchers();
	EClass getFilterServletMappingType();
	/**
	 * Typed as EReference, so the servlet name of a filter-to-servlet mapping is held as a
	 * referenced object, not a plain string attribute.
	 */
	EReference getFilterServletMappingType_ServletName();
	EClass getFilterType();
	EAttribute getFilterType_Description();
	EReference getFilterType_UrlMappings();
	EReference getFilterType_ServletMappings();
	EReference getFilterType_InitParam();
	EAttribute getFilterType_Class();
	EAttribute getFilterType_Name();
	EClass getFilterUrlMappingType();
	EReference getFilterUrlMappingType_Pattern();
	EClass getIterativeTemplateType();
	EAttribute getIterativeTemplateType_Description();
	EAttribute getIterativeTemplateType_WrapperPattern();
	EAttribute getIterativeTemplateType_IterativePattern();
	EReference getIterativeTemplateType_WrapperRequiredLibs();
	EReference getIterativeTemplateType_IterativeRequiredLibs();
	EAttribute getIterativeTemplateType_DataType();
	EAttribute getIterativeTemplateType_Default();
	EAttribute getIterativeTemplateType_Enabled();
	EAttribute getIterativeTemplateType_Id();
	EAttribute getIterativeTemplateType_Input();
	EAttribute getIterativeTemplateType_Name();
	EClass getLibraryConfigType();
	EReference getLibraryConfigType_FileMappings();
	EReference getLibraryConfigType_TaglibDependencies();
	EReference getLibraryConfigType_WebXmlEdit();
	EReference getLibraryConfigType_FacesConfig();
	EClass getLibraryDefinitionType();
	EAttribute getLibraryDefinitionType_Description();
	EReference getLibraryDefinitionType_LibraryConfig();
	EReference getLibraryDefinitionType_TagLibrary();
	EReference getLibraryDefinitionType_DataTemplates();
	EAttribute getLibraryDefinitionType_Label();
	EAttribute getLibraryDefinitionType_MinJsfLevel();
	EAttribute getLibraryDefinitionType_Prefix();
	EAttribute getLibraryDefinitionType_TaglibUri();
	EAttribute getLibraryDefinitionType_TldFile();
	EAttribute getLibraryDefinitionType_Version();
	EClass getMappingsType();
	EReference getMappingsType_Mapping();
	EClass getMappingType();
	EAttribute getMappingType_SourcePath();
	EAttribute getMappingType_TargetPath();
	EClass getParamType();
	EAttribute getParamType_Description();
	EAttribute getParamType_Name();
	EAttribute getParamType_Value();
	EClass getPathType();
	EAttribute getPathType_Path();
	EClass getPropertyTemplateType();
	EAttribute getPropertyTemplateType_Description();
	EAttribute getPropertyTemplateType_Pattern();
	EReference getPropertyTemplateType_RequiredLibs();
	EAttribute getPropertyTemplateType_DataType();
	EAttribute getPropertyTemplateType_Default();
	EAttribute getPropertyTemplateType_Enabled();
	EAttribute getPropertyTemplateType_Id();
	EAttribute getPropertyTemplateType_Input();
	EAttribute getPropertyTemplateType_Name();
	EClass getRequiredLibsType();
	EReference getRequiredLibsType_Lib();
	EClass getRequiredLibType();
	EAttribute getRequiredLibType_Prefix();
	EAttribute getRequiredLibType_Uri();
	/**
	 * SEPARATOR_TYPE gets only a class getter, consistent with its feature count of 0.
	 */
	EClass getSeparatorType();
	EClass getServletMapping();
	EAttribute getServletMapping_MappingUrl();
	EClass getServletType();
	EReference getServletType_Mappings();
	EAttribute getServletType_ClassName();
	EAttribute getServletType_LoadOnStartup();
	EAttribute getServletType_Name();
	EClass getTagAttributesType();
	EReference getTagAttributesType_Attribute();
	EClass getTagDropInfoType();
	EReference getTagDropInfoType_InitAttribute();
	EReference getTagDropInfoType_StylesheetLinks();
	EReference getTagDropInfoType_JsIncludes();
	EReference getTagDropInfoType_AllowedFacets();
	EAttribute getTagDropInfoType_AllowsChildren();
	EAttribute getTagDropInfoType_RequiresForm();
	EAttribute getTagDropInfoType_TagType();
	EClass getTaglibDependencyType();
	EAttribute getTaglibDependencyType_TaglibUri();
	EClass getTagLibraryType();
	EAttribute getTagLibraryType_Group();
	EReference getTagLibraryType_Tag();
	EReference getTagLibraryType_Separator();
	EAttribute getTagLibraryType_Description();
	EReference getTagLibraryType_StylesheetLinks();
	EReference getTagLibraryType_JsIncludes();
	EAttribute getTagLibraryType_Icon();
	EAttribute getTagLibraryType_InitiallyOpened();
	EAttribute getTagLibraryType_InitiallyPinned();
	EAttribute getTagLibraryType_Label();
	EAttribute getTagLibraryType_Visible();
	EClass getTagType();
	EAttribute getTagType_Description();
	EReference getTagType_DropInfo();
	EReference getTagType_Visualization();
	EReference getTagType_Attributes();
	EReference getTagType_DataBinding();
	EReference getTagType_ChildTags();
	EAttribute getTagType_Label();
	EAttribute getTagType_LargeIcon();
	EAttribute getTagType_Name();
	EAttribute getTagType_PaletteVisibility();
	EAttribute getTagType_SmallIcon();
	EClass getVisualizationType();
	EAttribute getVisualizationType_Markup();
	EClass getWebXmlEditType();
	EAttribute getWebXmlEditType_Group();
	EReference getWebXmlEditType_ContextParam();
	EReference getWebXmlEditType_Servlet();
	EReference getWebXmlEditType_Filter();
	/**
	 * Enum classifiers returned as EEnum, which adds literal lookup to the EClassifier API. Their
	 * IDs are 32 to 34 in the same order.
	 */
	EEnum getDropIntentType();
	EEnum getPaletteVisibilityType();
	EEnum getTagTypeType();
	/**
	 * Object-wrapper data types for the three enums, returned as plain EDataType in the same order
	 * as their IDs, 35 to 37.
	 */
	EDataType getDropIntentTypeObject();
	EDataType getPaletteVisibilityTypeObject();
	EDataType getTagTypeTypeObject();

	/**
	 * Factory paired with this package, typed to FacesLibraryFactory so callers need no cast from
	 * the generic EFactory that EPackage exposes.
	 */
	FacesLibraryFactory getEmfFactory();

	/**
	 * Constant view of the same meta-objects, so code can write Literals.TAG_TYPE__NAME instead of
	 * calling eINSTANCE.getTagType_Name() each time. Each field is evaluated once, when this
	 * nested interface is first used, by calling the getter on eINSTANCE.
	 */
	public interface Literals  {
		/**
		 * Reading FacesLibraryPackage.eINSTANCE here forces the outer interface to initialize
		 * first, so init() has finished before any literal is read. Each literal equals the
		 * getter's result at that moment and is never refreshed.
		 */
		EClass ALLOWED_FACETS_TYPE = FacesLibraryPackage.eINSTANCE.getAllowedFacetsType();
		EAttribute ALLOWED_FACETS_TYPE__FACET_NAME = FacesLibraryPackage.eINSTANCE.getAllowedFacetsType_FacetName();
		EClass ATTRIBUTE_DEFINITION_TYPE = FacesLibraryPackage.eINSTANCE.getAttributeDefinitionType();
		EAttribute ATTRIBUTE_DEFINITION_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getAttributeDefinitionType_Description();
		EAttribute ATTRIBUTE_DEFINITION_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getAttributeDefinitionType_Name();
		EAttribute ATTRIBUTE_DEFINITION_TYPE__TYPE = FacesLibraryPackage.eINSTANCE.getAttributeDefinitionType_Type();
		EClass CHILD_TAGS_TEMPLATE_TYPE = FacesLibraryPackage.eINSTANCE.getChildTagsTemplateType();
		EAttribute CHILD_TAGS_TEMPLATE_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getChildTagsTemplateType_Description();
		EAttribute CHILD_TAGS_TEMPLATE_TYPE__PATTERN = FacesLibraryPackage.eINSTANCE.getChildTagsTemplateType_Pattern();
		EReference CHILD_TAGS_TEMPLATE_TYPE__REQUIRED_LIBS = FacesLibraryPackage.eINSTANCE.getChildTagsTemplateType_RequiredLibs();
		EAttribute CHILD_TAGS_TEMPLATE_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getChildTagsTemplateType_Name();
		EClass DATA_BINDING_TYPE = FacesLibraryPackage.eINSTANCE.getDataBindingType();
		EAttribute DATA_BINDING_TYPE__DROP_INTENT = FacesLibraryPackage.eINSTANCE.getDataBindingType_DropIntent();
		EAttribute DATA_BINDING_TYPE__MAIN_BINDING_ATTRIBUTE = FacesLibraryPackage.eINSTANCE.getDataBindingType_MainBindingAttribute();
		EAttribute DATA_BINDING_TYPE__MULTI_VALUED_BINDING = FacesLibraryPackage.eINSTANCE.getDataBindingType_MultiValuedBinding();
		EAttribute DATA_BINDING_TYPE__REPEATING_VALUE_ATTRIBUTE = FacesLibraryPackage.eINSTANCE.getDataBindingType_RepeatingValueAttribute();
		EClass DATA_TEMPLATES_TYPE = FacesLibraryPackage.eINSTANCE.getDataTemplatesType();
		EAttribute DATA_TEMPLATES_TYPE__GROUP = FacesLibraryPackage.eINSTANCE.getDataTemplatesType_Group();
		EReference DATA_TEMPLATES_TYPE__PROPERTY_TEMPLATE = FacesLibraryPackage.eINSTANCE.getDataTemplatesType_PropertyTemplate();
		EReference DATA_TEMPLATES_TYPE__ITERATIVE_TEMPLATE = FacesLibraryPackage.eINSTANCE.getDataTemplatesType_IterativeTemplate();
		/**
		 * Unlike the int constant DOCUMENT_ROOT, which is the number 5, this DOCUMENT_ROOT is the
		 * EClass itself. The same name appears in both interfaces with different types, so imports
		 * decide which one code sees.
		 */
		EClass DOCUMENT_ROOT = FacesLibraryPackage.eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = FacesLibraryPackage.eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = FacesLibraryPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = FacesLibraryPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__LIBRARY_DEFINITION = FacesLibraryPackage.eINSTANCE.getDocumentRoot_LibraryDefinition();
		EClass DROP_ATTRIBUTE_TYPE = FacesLibraryPackage.eINSTANCE.getDropAttributeType();
		EAttribute DROP_ATTRIBUTE_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getDropAttributeType_Name();
		EAttribute DROP_ATTRIBUTE_TYPE__VALUE = FacesLibraryPackage.eINSTANCE.getDropAttributeType_Value();
		EClass FACES_CONFIG_TYPE = FacesLibraryPackage.eINSTANCE.getFacesConfigType();
		EAttribute FACES_CONFIG_TYPE__SOURCE_PATH = FacesLibraryPackage.eINSTANCE.getFacesConfigType_SourcePath();
		EClass FILTER_PATTERN_TYPE = FacesLibraryPackage.eINSTANCE.getFilterPatternType();
		EAttribute FILTER_PATTERN_TYPE__VALUE = FacesLibraryPackage.eINSTANCE.getFilterPatternType_Value();
		EAttribute FILTER_PATTERN_TYPE__DISPATCHERS = FacesLibraryPackage.eINSTANCE.getFilterPatternType_Dispatchers();
		EClass FILTER_SERVLET_MAPPING_TYPE = FacesLibraryPackage.eINSTANCE.getFilterServletMappingType();
		EReference FILTER_SERVLET_MAPPING_TYPE__SERVLET_NAME = FacesLibraryPackage.eINSTANCE.getFilterServletMappingType_ServletName();
		EClass FILTER_TYPE = FacesLibraryPackage.eINSTANCE.getFilterType();
		EAttribute FILTER_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getFilterType_Description();
		EReference FILTER_TYPE__URL_MAPPINGS = FacesLibraryPackage.eINSTANCE.getFilterType_UrlMappings();
		EReference FILTER_TYPE__SERVLET_MAPPINGS = FacesLibraryPackage.eINSTANCE.getFilterType_ServletMappings();
		EReference FILTER_TYPE__INIT_PARAM = FacesLibraryPackage.eINSTANCE.getFilterType_InitParam();
		EAttribute FILTER_TYPE__CLASS = FacesLibraryPackage.eINSTANCE.getFilterType_Class();
		EAttribute FILTER_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getFilterType_Name();
		EClass FILTER_URL_MAPPING_TYPE = FacesLibraryPackage.eINSTANCE.getFilterUrlMappingType();
		EReference FILTER_URL_MAPPING_TYPE__PATTERN = FacesLibraryPackage.eINSTANCE.getFilterUrlMappingType_Pattern();
		EClass ITERATIVE_TEMPLATE_TYPE = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType();
		EAttribute ITERATIVE_TEMPLATE_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Description();
		EAttribute ITERATIVE_TEMPLATE_TYPE__WRAPPER_PATTERN = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_WrapperPattern();
		EAttribute ITERATIVE_TEMPLATE_TYPE__ITERATIVE_PATTERN = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_IterativePattern();
		EReference ITERATIVE_TEMPLATE_TYPE__WRAPPER_REQUIRED_LIBS = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_WrapperRequiredLibs();
		EReference ITERATIVE_TEMPLATE_TYPE__ITERATIVE_REQUIRED_LIBS = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_IterativeRequiredLibs();
		EAttribute ITERATIVE_TEMPLATE_TYPE__DATA_TYPE = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_DataType();
		EAttribute ITERATIVE_TEMPLATE_TYPE__DEFAULT = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Default();
		EAttribute ITERATIVE_TEMPLATE_TYPE__ENABLED = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Enabled();
		EAttribute ITERATIVE_TEMPLATE_TYPE__ID = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Id();
		EAttribute ITERATIVE_TEMPLATE_TYPE__INPUT = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Input();
		EAttribute ITERATIVE_TEMPLATE_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getIterativeTemplateType_Name();
		EClass LIBRARY_CONFIG_TYPE = FacesLibraryPackage.eINSTANCE.getLibraryConfigType();
		EReference LIBRARY_CONFIG_TYPE__FILE_MAPPINGS = FacesLibraryPackage.eINSTANCE.getLibraryConfigType_FileMappings();
		EReference LIBRARY_CONFIG_TYPE__TAGLIB_DEPENDENCIES = FacesLibraryPackage.eINSTANCE.getLibraryConfigType_TaglibDependencies();
		EReference LIBRARY_CONFIG_TYPE__WEB_XML_EDIT = FacesLibraryPackage.eINSTANCE.getLibraryConfigType_WebXmlEdit();
		EReference LIBRARY_CONFIG_TYPE__FACES_CONFIG = FacesLibraryPackage.eINSTANCE.getLibraryConfigType_FacesConfig();
		EClass LIBRARY_DEFINITION_TYPE = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType();
		EAttribute LIBRARY_DEFINITION_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_Description();
		EReference LIBRARY_DEFINITION_TYPE__LIBRARY_CONFIG = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_LibraryConfig();
		EReference LIBRARY_DEFINITION_TYPE__TAG_LIBRARY = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_TagLibrary();
		EReference LIBRARY_DEFINITION_TYPE__DATA_TEMPLATES = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_DataTemplates();
		EAttribute LIBRARY_DEFINITION_TYPE__LABEL = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_Label();
		EAttribute LIBRARY_DEFINITION_TYPE__MIN_JSF_LEVEL = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_MinJsfLevel();
		EAttribute LIBRARY_DEFINITION_TYPE__PREFIX = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_Prefix();
		EAttribute LIBRARY_DEFINITION_TYPE__TAGLIB_URI = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_TaglibUri();
		EAttribute LIBRARY_DEFINITION_TYPE__TLD_FILE = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_TldFile();
		EAttribute LIBRARY_DEFINITION_TYPE__VERSION = FacesLibraryPackage.eINSTANCE.getLibraryDefinitionType_Version();
		EClass MAPPINGS_TYPE = FacesLibraryPackage.eINSTANCE.getMappingsType();
		EReference MAPPINGS_TYPE__MAPPING = FacesLibraryPackage.eINSTANCE.getMappingsType_Mapping();
		EClass MAPPING_TYPE = FacesLibraryPackage.eINSTANCE.getMappingType();
		EAttribute MAPPING_TYPE__SOURCE_PATH = FacesLibraryPackage.eINSTANCE.getMappingType_SourcePath();
		EAttribute MAPPING_TYPE__TARGET_PATH = FacesLibraryPackage.eINSTANCE.getMappingType_TargetPath();
		EClass PARAM_TYPE = FacesLibraryPackage.eINSTANCE.getParamType();
		EAttribute PARAM_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getParamType_Description();
		EAttribute PARAM_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getParamType_Name();
		EAttribute PARAM_TYPE__VALUE = FacesLibraryPackage.eINSTANCE.getParamType_Value();
		EClass PATH_TYPE = FacesLibraryPackage.eINSTANCE.getPathType();
		EAttribute PATH_TYPE__PATH = FacesLibraryPackage.eINSTANCE.getPathType_Path();
		EClass PROPERTY_TEMPLATE_TYPE = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType();
		EAttribute PROPERTY_TEMPLATE_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Description();
		EAttribute PROPERTY_TEMPLATE_TYPE__PATTERN = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Pattern();
		EReference PROPERTY_TEMPLATE_TYPE__REQUIRED_LIBS = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_RequiredLibs();
		EAttribute PROPERTY_TEMPLATE_TYPE__DATA_TYPE = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_DataType();
		EAttribute PROPERTY_TEMPLATE_TYPE__DEFAULT = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Default();
		EAttribute PROPERTY_TEMPLATE_TYPE__ENABLED = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Enabled();
		EAttribute PROPERTY_TEMPLATE_TYPE__ID = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Id();
		EAttribute PROPERTY_TEMPLATE_TYPE__INPUT = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Input();
		EAttribute PROPERTY_TEMPLATE_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getPropertyTemplateType_Name();
		EClass REQUIRED_LIBS_TYPE = FacesLibraryPackage.eINSTANCE.getRequiredLibsType();
		EReference REQUIRED_LIBS_TYPE__LIB = FacesLibraryPackage.eINSTANCE.getRequiredLibsType_Lib();
		EClass REQUIRED_LIB_TYPE = FacesLibraryPackage.eINSTANCE.getRequiredLibType();
		EAttribute REQUIRED_LIB_TYPE__PREFIX = FacesLibraryPackage.eINSTANCE.getRequiredLibType_Prefix();
		EAttribute REQUIRED_LIB_TYPE__URI = FacesLibraryPackage.eINSTANCE.getRequiredLibType_Uri();
		/**
		 * SEPARATOR_TYPE has a class literal but no feature literals, matching its empty feature
		 * list.
		 */
		EClass SEPARATOR_TYPE = FacesLibraryPackage.eINSTANCE.getSeparatorType();
		/**
		 * Name collision as with every entry: FacesLibraryPackage.SERVLET_MAPPING is the int 23,
		 * while Literals.SERVLET_MAPPING is the EClass.
		 */
		EClass SERVLET_MAPPING = FacesLibraryPackage.eINSTANCE.getServletMapping();
		EAttribute SERVLET_MAPPING__MAPPING_URL = FacesLibraryPackage.eINSTANCE.getServletMapping_MappingUrl();
		EClass SERVLET_TYPE = FacesLibraryPackage.eINSTANCE.getServletType();
		EReference SERVLET_TYPE__MAPPINGS = FacesLibraryPackage.eINSTANCE.getServletType_Mappings();
		EAttribute SERVLET_TYPE__CLASS_NAME = FacesLibraryPackage.eINSTANCE.getServletType_ClassName();
		EAttribute SERVLET_TYPE__LOAD_ON_STARTUP = FacesLibraryPackage.eINSTANCE.getServletType_LoadOnStartup();
		EAttribute SERVLET_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getServletType_Name();
		EClass TAG_ATTRIBUTES_TYPE = FacesLibraryPackage.eINSTANCE.getTagAttributesType();
		EReference TAG_ATTRIBUTES_TYPE__ATTRIBUTE = FacesLibraryPackage.eINSTANCE.getTagAttributesType_Attribute();
		EClass TAG_DROP_INFO_TYPE = FacesLibraryPackage.eINSTANCE.getTagDropInfoType();
		EReference TAG_DROP_INFO_TYPE__INIT_ATTRIBUTE = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_InitAttribute();
		EReference TAG_DROP_INFO_TYPE__STYLESHEET_LINKS = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_StylesheetLinks();
		EReference TAG_DROP_INFO_TYPE__JS_INCLUDES = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_JsIncludes();
		EReference TAG_DROP_INFO_TYPE__ALLOWED_FACETS = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_AllowedFacets();
		EAttribute TAG_DROP_INFO_TYPE__ALLOWS_CHILDREN = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_AllowsChildren();
		EAttribute TAG_DROP_INFO_TYPE__REQUIRES_FORM = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_RequiresForm();
		EAttribute TAG_DROP_INFO_TYPE__TAG_TYPE = FacesLibraryPackage.eINSTANCE.getTagDropInfoType_TagType();
		EClass TAGLIB_DEPENDENCY_TYPE = FacesLibraryPackage.eINSTANCE.getTaglibDependencyType();
		EAttribute TAGLIB_DEPENDENCY_TYPE__TAGLIB_URI = FacesLibraryPackage.eINSTANCE.getTaglibDependencyType_TaglibUri();
		EClass TAG_LIBRARY_TYPE = FacesLibraryPackage.eINSTANCE.getTagLibraryType();
		EAttribute TAG_LIBRARY_TYPE__GROUP = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Group();
		EReference TAG_LIBRARY_TYPE__TAG = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Tag();
		EReference TAG_LIBRARY_TYPE__SEPARATOR = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Separator();
		EAttribute TAG_LIBRARY_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Description();
		EReference TAG_LIBRARY_TYPE__STYLESHEET_LINKS = FacesLibraryPackage.eINSTANCE.getTagLibraryType_StylesheetLinks();
		EReference TAG_LIBRARY_TYPE__JS_INCLUDES = FacesLibraryPackage.eINSTANCE.getTagLibraryType_JsIncludes();
		EAttribute TAG_LIBRARY_TYPE__ICON = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Icon();
		EAttribute TAG_LIBRARY_TYPE__INITIALLY_OPENED = FacesLibraryPackage.eINSTANCE.getTagLibraryType_InitiallyOpened();
		EAttribute TAG_LIBRARY_TYPE__INITIALLY_PINNED = FacesLibraryPackage.eINSTANCE.getTagLibraryType_InitiallyPinned();
		EAttribute TAG_LIBRARY_TYPE__LABEL = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Label();
		EAttribute TAG_LIBRARY_TYPE__VISIBLE = FacesLibraryPackage.eINSTANCE.getTagLibraryType_Visible();
		EClass TAG_TYPE = FacesLibraryPackage.eINSTANCE.getTagType();
		EAttribute TAG_TYPE__DESCRIPTION = FacesLibraryPackage.eINSTANCE.getTagType_Description();
		EReference TAG_TYPE__DROP_INFO = FacesLibraryPackage.eINSTANCE.getTagType_DropInfo();
		EReference TAG_TYPE__VISUALIZATION = FacesLibraryPackage.eINSTANCE.getTagType_Visualization();
		EReference TAG_TYPE__ATTRIBUTES = FacesLibraryPackage.eINSTANCE.getTagType_Attributes();
		EReference TAG_TYPE__DATA_BINDING = FacesLibraryPackage.eINSTANCE.getTagType_DataBinding();
		EReference TAG_TYPE__CHILD_TAGS = FacesLibraryPackage.eINSTANCE.getTagType_ChildTags();
		EAttribute TAG_TYPE__LABEL = FacesLibraryPackage.eINSTANCE.getTagType_Label();
		EAttribute TAG_TYPE__LARGE_ICON = FacesLibraryPackage.eINSTANCE.getTagType_LargeIcon();
		EAttribute TAG_TYPE__NAME = FacesLibraryPackage.eINSTANCE.getTagType_Name();
		EAttribute TAG_TYPE__PALETTE_VISIBILITY = FacesLibraryPackage.eINSTANCE.getTagType_PaletteVisibility();
		EAttribute TAG_TYPE__SMALL_ICON = FacesLibraryPackage.eINSTANCE.getTagType_SmallIcon();
		EClass VISUALIZATION_TYPE = FacesLibraryPackage.eINSTANCE.getVisualizationType();
		EAttribute VISUALIZATION_TYPE__MARKUP = FacesLibraryPackage.eINSTANCE.getVisualizationType_Markup();
		EClass WEB_XML_EDIT_TYPE = FacesLibraryPackage.eINSTANCE.getWebXmlEditType();
		EAttribute WEB_XML_EDIT_TYPE__GROUP = FacesLibraryPackage.eINSTANCE.getWebXmlEditType_Group();
		EReference WEB_XML_EDIT_TYPE__CONTEXT_PARAM = FacesLibraryPackage.eINSTANCE.getWebXmlEditType_ContextParam();
		EReference WEB_XML_EDIT_TYPE__SERVLET = FacesLibraryPackage.eINSTANCE.getWebXmlEditType_Servlet();
		EReference WEB_XML_EDIT_TYPE__FILTER = FacesLibraryPackage.eINSTANCE.getWebXmlEditType_Filter();
		/**
		 * Enum literals are typed EEnum, mirroring getDropIntentType and its siblings, so
		 * enum-specific lookups work on them without a cast.
		 */
		EEnum DROP_INTENT_TYPE = FacesLibraryPackage.eINSTANCE.getDropIntentType();
		EEnum PALETTE_VISIBILITY_TYPE = FacesLibraryPackage.eINSTANCE.getPaletteVisibilityType();
		EEnum TAG_TYPE_TYPE = FacesLibraryPackage.eINSTANCE.getTagTypeType();
		/**
		 * Data-type literals close the list in the same order as their IDs, 35 to 37, each taken
		 * from its getter on eINSTANCE.
		 */
		EDataType DROP_INTENT_TYPE_OBJECT = FacesLibraryPackage.eINSTANCE.getDropIntentTypeObject();
		EDataType PALETTE_VISIBILITY_TYPE_OBJECT = FacesLibraryPackage.eINSTANCE.getPaletteVisibilityTypeObject();
		/**
		 * Last literal. Adding a classifier or feature to the model needs a new literal here, as
		 * well as an ID and getter in the outer interface, to keep the three views aligned.
		 */
		EDataType TAG_TYPE_TYPE_OBJECT = FacesLibraryPackage.eINSTANCE.getTagTypeTypeObject();

	}

}
