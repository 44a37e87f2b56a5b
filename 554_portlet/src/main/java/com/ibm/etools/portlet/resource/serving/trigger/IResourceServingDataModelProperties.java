/*
 * String keys naming the properties of a shared IDataModel, each value starting with the interface
 * name so it does not clash with other keys. A second group of lower-case names gives each key a
 * second spelling with the same value. PortletClass.generate reads three of these keys to fill in
 * the source text it builds.
 */
package com.ibm.etools.portlet.resource.serving.trigger;

/**
 * This interface provides the properties to be used by the data model.
 */
public interface IResourceServingDataModelProperties {

	/**
	 * Interface fields are implicitly public, static and final. Keys are matched by string value,
	 * so every value must stay distinct, or two constants would address one property.
	 */
	public static final String FORM = "IResourceServingDataModelProperties.form";
	public static final String LINK = "IResourceServingDataModelProperties.link";
	public static final String PROPERTY_PARAM = "IResourceServingDataModelProperties.propertyParam";
	public static final String ACTION_VALUE =  "IResourceServingDataModelProperties.actionValue";
	public static final String RS_WIZARD_UTIL = "IResourceServingDataModelProperties.RSWizardUtil";
	public static final String PORTLET_ID = "IResourceServingDataModelProperties.portlet_id";
	public static final String VALUE = "IResourceServingDataModelProperties.value";
	public static final String TITLE = "IResourceServingDataModelProperties.title";
	public static final String RESOURCE_ID = "IResourceServingDataModelProperties.resource_id";
	public static final String RESOURCE_VAR = "IResourceServingDataModelProperties.resource_var";	
	public static final String CACHE_VALUE = "IResourceServingDataModelProperties.cache_value";	
	public static final String GENERATE_CUSTOM = "IResourceServingDataModelProperties.generateCustom";	//Has Custom Portlet to be generated
	/**
	 * PortletClass.generate writes this value right after "package ", so it is used as a whole
	 * package name.
	 */
	public static final String PACKAGE_PREFIX = "IResourceServingDataModelProperties.packagePrefix";     //custom package Name
	public static final String CLASS_PREFIX = "IResourceServingDataModelProperties.classPrefix";        //custom class Name
	/**
	 * Written by PortletClass.generate right after " extends " in the generated class declaration.
	 */
	public static final String SUPER_CLASS_NAME = "IResourceServingDataModelProperties.superClassName"; //custom Super Class Name
	public static final String IS_DEFAULTNAMESPACE = "IResourceServingDataModelProperties.isdefaultNamespace";
	public static final String IS_CUSTOMNAMESPACE = "IResourceServingDataModelProperties.iscustomNamespace";
	public static final String IS_EDIT= "IResourceServingDataModelProperties.isEdit";

	/** The same keys under the property names that the data model provider and operation use. */
	public static final String form = FORM;
	/**
	 * Each alias is set from a compile-time constant, so it is itself a constant; changing a key
	 * string above changes both spellings at once.
	 */
	public static final String link = LINK;
	public static final String propertyParam = PROPERTY_PARAM;
	public static final String actionValue = ACTION_VALUE;
	public static final String RSWizardUtil = RS_WIZARD_UTIL;
	public static final String portlet_id = PORTLET_ID;
	public static final String value = VALUE;
	public static final String title = TITLE;
	public static final String resource_id = RESOURCE_ID;
	public static final String resource_var = RESOURCE_VAR;
	public static final String cache_value = CACHE_VALUE;
	public static final String generateCustom = GENERATE_CUSTOM;
	/**
	 * Same string as PACKAGE_PREFIX, so reading the model through either name gives the value that
	 * PortletClass puts after "package ".
	 */
	public static final String packagePrefix = PACKAGE_PREFIX;
	public static final String classPrefix = CLASS_PREFIX;
	public static final String superClassName = SUPER_CLASS_NAME;
	public static final String isdefaultNamespace = IS_DEFAULTNAMESPACE;
	public static final String iscustomNamespace = IS_CUSTOMNAMESPACE;
	public static final String isEdit = IS_EDIT;
}
