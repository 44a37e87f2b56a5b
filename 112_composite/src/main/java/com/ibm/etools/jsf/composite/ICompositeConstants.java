package com.ibm.etools.jsf.composite;

/**
 * Shared literals for the tooling: tag and attribute names read from page markup, generated
 * package and class names, and template resource paths.
 */
public interface ICompositeConstants {
	
	/**
	 * Same value as CompositePlugin.PLUGIN_ID; the two must be kept equal by hand.
	 */
	String PLUGIN_ID = "com.ibm.etools.jsf.composite"; //$NON-NLS-1$

	String FACET_ID = "jsf.composite";//$NON-NLS-1$

	// Dependent classes jar relative path
	String COMPOSITE_JAR_PATH = "runtime/customcomponent.jar"; //$NON-NLS-1$
	/**
	 * Both jar paths are relative to the bundle root.
	 */
	String ANNOTATIONS_JAR_PATH = "runtime/customcomponent_annotations.jar"; //$NON-NLS-1$
	
	// Custom component XML tags
	String URI_COMPOSITE = "http://www.ibm.com/jsf/customcomponent"; //$NON-NLS-1$
	/**
	 * Prefix used with URI_COMPOSITE for the custom component tags in pages.
	 */
	String PREFIX_COMPOSITE = "jsfc"; //$NON-NLS-1$
	/**
	 * Compared against the bare tag name from JsfAttributesViewUtil.getTagName to pick attribute
	 * view folders, so renaming it changes which nodes get the composite folder.
	 */
	String COMPOSITE = "component"; //$NON-NLS-1$
	String COMPOSITE_ATTR = "componentAttribute"; //$NON-NLS-1$
	String CONTENT_AREA = "contentArea"; //$NON-NLS-1$
	String NAME_ATTR = "name"; //$NON-NLS-1$
	String TYPE_ATTR = "type"; //$NON-NLS-1$
	/**
	 * required, autogen and skip are shown as boolean choices on the All page.
	 */
	String REQUIRED_ATTR = "required"; //$NON-NLS-1$
	String DESCRIPTION_ATTR = "description"; //$NON-NLS-1$
	String EXTENDS_ATTR = "extends"; //$NON-NLS-1$
	String AUTOGEN_ATTR = "autogen";//$NON-NLS-1$
	String SKIPGENERATION_ATTR = "skip";//$NON-NLS-1$
	String TAGNAME_ATTR = "tagname";//$NON-NLS-1$
	String JSPSOURCE_ATTR = "jspsource";//$NON-NLS-1$
	
	// Java package/class names for tooling
	String GENERATED_ROOT_FOLDER = "componentsrc"; //$NON-NLS-1$
	/**
	 * Package and class names below are combined into the generated source under
	 * GENERATED_ROOT_FOLDER.
	 */
	String COMPONENT_PACKAGE = "component"; //$NON-NLS-1$
	String TAG_PACKAGE = "taglib"; //$NON-NLS-1$
	String UTIL_PACKAGE = "util"; //$NON-NLS-1$
	String COMPONENT_CLASS = "Component"; //$NON-NLS-1$
	String TAG_CLASS = "Tag"; //$NON-NLS-1$
	/**
	 * Family and renderer type share one value, so either can be used to find the other.
	 */
	String COMPONENT_FAMILY = "com.ibm.faces.Composite"; //$NON-NLS-1$
	String RENDERER_TYPE = "com.ibm.faces.Composite"; //$NON-NLS-1$

	// PageDataView
	String PDV_NODE_ID = "com.ibm.etools.jsf.composite.pagedataview"; //$NON-NLS-1$
	String PDV_CATEGORY_ID = "JSFComposite"; //$NON-NLS-1$
	String PDV_NODE_NAME_PREFIX = "component.";  //$NON-NLS-1$

	
	// Templates for generated files
	String FACESCONFIG_TEMPLATE = "/template/faces-config.xml"; //$NON-NLS-1$
	String FACESCONFIG_TEMPLATE_12 = "/template/faces-config12.xml"; //$NON-NLS-1$
	String FACESCONFIG_TEMPLATE_20 = "/template/faces-config20.xml"; //$NON-NLS-1$
	String FACESCONFIG_TEMPLATE_22 = "/template/faces-config22.xml"; //$NON-NLS-1$
	String TAGLIB_TEMPLATE = "/template/taglib.tld"; //$NON-NLS-1$
	String TAGLIB_TEMPLATE_12 = "/template/taglib12.tld"; //$NON-NLS-1$
	String VARRESOLVER_TEMPLATE = "/template/CustomComponentVariableResolver.java"; //$NON-NLS-1$	
	String VARRESOLVER_JAVA5_TEMPLATE = "/template/CustomComponentVariableResolver.java5"; //$NON-NLS-1$	
	String PROPRESOLVER_TEMPLATE = "/template/CustomComponentPropertyResolver.java"; //$NON-NLS-1$
	String PROPRESOLVER_JAVA5_TEMPLATE = "/template/CustomComponentPropertyResolver.java5"; //$NON-NLS-1$
	String RENDERER_TEMPLATE = "/template/CustomComponentRenderer.java"; //$NON-NLS-1$
	String RENDERER_JAVA5_TEMPLATE = "/template/CustomComponentRenderer.java5"; //$NON-NLS-1$
	String STATIC_METHOD_BINDING_TEMPLATE = "/template/StaticMethodBinding.java"; //$NON-NLS-1$
	String STATIC_METHOD_BINDING_JAVA5_TEMPLATE = "/template/StaticMethodBinding.java5"; //$NON-NLS-1$
	String ELRESOLVER_TEMPLATE =  "/template/CustomComponentELResolver.java";   //$NON-NLS-1$
	String COMPONENT_ANNOTATION_TEMPLATE =  "/template/FacesComponent.java";   //$NON-NLS-1$
	String ATTRIBUTE_ANNOTATION_TEMPLATE =  "/template/FacesComponentAttribute.java";   //$NON-NLS-1$

	
	// Miscellaneous
	String DEFAULT_HOSTNAME = "company.example"; //$NON-NLS-1$
	String TESTPAGE_PREFIX = "test"; //$NON-NLS-1$
}
