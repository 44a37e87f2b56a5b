/*
 * Declares the string keys under which the click-to-action wizard pages read and write values in a
 * shared IDataModel. Each key is the interface name plus a suffix, and every key is distinct. The
 * suffix does not always match the constant name (ACTION_CAP_KEY maps to "actionKey",
 * TYPE_NAMESPACE to "namespace"), so code should use the constants rather than literal strings.
 */
package com.ibm.etools.portlet.cooperative.wizard;

public interface ICooperativeDataModelProperties {
	
	public static final String DATATYPE_URI					= "ICooperativeDataModelProperties.dataTypeURI";
	public static final String SEMANTIC_DATATYPE_URI		= "ICooperativeDataModelProperties.semanticdataTypeURI";
	public static final String TARGET_NAMESPACE				= "ICooperativeDataModelProperties.targetNamespace";
	public static final String TYPE_NAMESPACE				= "ICooperativeDataModelProperties.namespace";
	public static final String OLD_TYPE_NAMESPACE			= "ICooperativeDataModelProperties.oldNamespace";
	public static final String TYPE_NAME					= "ICooperativeDataModelProperties.typeName";
	public static final String OLD_TYPE_NAME				= "ICooperativeDataModelProperties.oldTypeName";
	/**
	 * Holds a fully qualified Java class name, set either by typing or by the type browser in
	 * DataTypePage.
	 */
	public static final String JAVA_CLASS					= "ICooperativeDataModelProperties.javaClass";
	public static final String ACTION_NAME          		= "ICooperativeDataModelProperties.actionName";
	public static final String ACTION_VALUE      			= "ICooperativeDataModelProperties.actionValue";
	public static final String SEMANTIC_ACTION_VALUE		= "ICooperativeDataModelProperties.semanticactionValue";
	public static final String C2A_MENU_HEADER_VALUE		= "ICooperativeDataModelProperties.c2amenuheaderValue";
	public static final String SEMANTIC_ACTION_LABEL		= "ICooperativeDataModelProperties.semanticactionLabel";
	public static final String OLD_ACTION_VALUE				= "ICooperativeDataModelProperties.oldActionValue";
	public static final String PROP_LOCATION				= "ICooperativeDataModelProperties.PropLocation";
	public static final String PROPERTY_PARAM				= "ICooperativeDataModelProperties.propertyParam";
	public static final String OLD_PROPERTY_PARAM			= "ICooperativeDataModelProperties.oldPropertyParam";
	/**
	 * Holds a dotted bundle name such as "pkg.File"; InsertC2APropertiesPage splits it at the last
	 * dot into package and file name.
	 */
	public static final String BUNDLE						= "ICooperativeDataModelProperties.bundle";
	public static final String PROP_KEY						= "ICooperativeDataModelProperties.propKey";
	public static final String PROP_VALUE					= "ICooperativeDataModelProperties.propValue";
	public static final String ACTION_CAP_KEY   			= "ICooperativeDataModelProperties.actionKey";
	public static final String ACTION_CAP_VALUE   			= "ICooperativeDataModelProperties.actionCapValue";
	public static final String PORTLET_ID					= "ICooperativeDataModelProperties.portletID";
	/**
	 * Holds an IPackageFragmentRoot rather than a string, so it is read with getProperty and cast.
	 */
	public static final String SOURCE_FOLDER				= "ICooperativeDataModelProperties.sourceFolder";
	/**
	 * Holds a C2AWizardUtil object, which gives the pages the module, the DOM model and the
	 * portlet enabler.
	 */
	public static final String C2A_WIZARD_UTIL				= "ICooperativeDataModelProperties.c2aWizardUtil";
	/**
	 * A boolean flag read with getBooleanProperty; true selects the target wording and banners.
	 */
	public static final String IS_TARGET					= "ICooperativeDataModelProperties.isTarget";
	public static final String IS_EDIT						= "ICooperativeDataModelProperties.isEdit";
    /**
     * DataTypePage compares this with "encodeProperty" to choose the encode-property banner.
     */
    public static final String C2A_TYPE						= "ICooperativeDataModelProperties.c2aType";
	/**
	 * Holds a binding expression, written by the browse handler in EncodePropertyValuePage.
	 */
	public static final String C2A_VALUE					= "ICooperativeDataModelProperties.c2aValue";
	public static final String SEMANTIC_C2A_VALUE			= "ICooperativeDataModelProperties.semanticC2aValue";
	public static final String C2A_BROADCAST					= "ICooperativeDataModelProperties.c2aBroadcast";
	public static final String C2A_GENERATE_MARKUP			= "ICooperativeDataModelProperties.c2aGenerateMarkup";
	public static final String ACTION_PROVIDER				= "ICooperativeDataModelProperties.actionProvider";
	public static final String TARGET_ACTION_OBJECT		= "ICooperativeDataModelProperties.targetActionObject";
	public static final String SEMANTIC_ACTION_TYPE		= "ICooperativeDataModelProperties.semanticactionType";
}
