package com.ibm.etools.portlet.wizard.internal.newportlet;

/**
 * This class provides key to the data model provider.
 * Keeps all portlet creation common properties - subclassed for each component
 */
public interface IPortletCreationDataModelProperties {

	/** Name of the New Portlet Component  */
	String NEW_COMPONENT = "IPortletCreationDataModelProperties.NEW_COMPONENT"; //$NON-NLS-1$

	/** Selected Portlet API */
	String SELECTED_PORTLET_API = "IPortletCreationDataModelProperties.SELECTED_PORTLET_API"; //$NON-NLS-1$

	/** Selected Portlet Type */
	String SELECTED_PORTLET_TYPE = "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"; //$NON-NLS-1$

	/** 
	 * Defines if the Project changes should be committed or not.<br>
	 * This marker key value is used to aggregated model commit operation.<br> 
	 * The Master Model of Wizard that include 2 sub models<br>
	 * 1) Portlet Component Creation Model and 2) Portlet Configuration Model should<br>
	 * only perform the commit operation in the Master Model. So set this flag on <b>false</b>
	 * in the sub-models and set on <b>true/false</b> (based on the user perference) 
	 * in the Master Model.
	 */
	String COMMIT_MODEL = "IPortletCreationDataModelProperties.COMMIT"; //$NON-NLS-1$

	/** 
	 * Value is correct for PortletBaseDataModel
	 */
	String PORTLET_BASE_NAME = "IPortletCreationDataModelProperties.PORTLET_BASE"; //$NON-NLS-1$

	/**
	 * The name of the target module. The target module is the web project into
	 * which all of the artifacts will be generated.
	 */
	String PORTLET_TARGET_COMPONENT = "IPortletCreationDataModelProperties.PORTLET_MODULE"; //$NON-NLS-1$

	/** 
	 * Flag for silent mode. 
	 */	
	String SILENT_MODE = "IPortletCreationDataModelProperties.SILENT"; //$NON-NLS-1$

	/** 
	 * Map contained in this data model that caches IPortletAPIModes that have already been created in 
	 * order to retain the user-modified values.
	 * <br>Value type : Map
	 */	
	String INTERNAL_APIMODELS_CACHE = "IPortletCreationDataModelProperties.apiModelCache"; //$NON-NLS-1$

	/** 
	 * Map contained in this data model that caches IPortletTypeModes that have already been created in 
	 * order to retain the user-modified values.
	 * <br>Value type : Map
	 */	
	String INTERNAL_TYPEMODELS_CACHE = "IPortletCreationDataModelProperties.typeModelCache"; //$NON-NLS-1$

	/**
	 * The target runtime in use has changed.
	 * <br>Value type : Boolean	
	 */
	String RUNTIME_TARGET_CHANGE = "IPortletCreationDataModelProperties.runtimeChanged"; //$NON-NLS-1$

	/**
	 * Holds the valid facet versions for the new portlet; its value type is not fixed by this
	 * interface.
	 */
	String INTERNAL_VALID_FACETS = "IPortletCreationDataModelProperties.validFacets"; //$NON-NLS-1$
	/**
	 * Read by PortletCreationOperation as an IProjectFacetVersion array; each facet in it is
	 * installed on the target project unless already present or displaced by JSF 2.0.
	 */
	String INTERNAL_MAIN_FACETS = "IPortletCreationDataModelProperties.mainFacets"; //$NON-NLS-1$

	/**
	 * The keys below are option flags and settings for the generated portlet; each string value
	 * must stay unique, since the data model looks properties up by this text.
	 */
	String WEB2_ENABLE = "IPortletCreationDataModelProperties.WEB2_ENABLE"; //$NON-NLS-1$
	String JAXRS_ENABLE = "IPortletCreationDataModelProperties.JAXRS_ENABLE"; //$NON-NLS-1$
	String JQUERY_ENABLE = "IPortletCreationDataModelProperties.JQUERY_ENABLE"; //$NON-NLS-1$
	/**
	 * Unlike the neighbouring switches, this key names a location rather than an on/off flag.
	 */
	String JSF_BRIDGE_LOCATION = "IPortletCreationDataModelProperties.JSF_BRIDGE_LOCATION"; //$NON-NLS-1$
	String AJAX_ENABLE = "IPortletCreationDataModelProperties.AJAX_ENABLE"; //$NON-NLS-1$
	String DOJO_ENABLE = "IPortletCreationDataModelProperties.DOJO_ENABLE"; //$NON-NLS-1$
	String RPC_ENABLE = "IPortletCreationDataModelProperties.RPC_ENABLE"; //$NON-NLS-1$
	String MOBILE_SUPPORT = "IPortletCreationDataModelProperties.MOBILE"; //$NON-NLS-1$
	String TABLET_SUPPORT = "IPortletCreationDataModelProperties.TABLET"; //$NON-NLS-1$
	/**
	 * The key text says OTHERS_SUPPORT_LIST while the constant is named USER_AGENT_SUPPORT_LIST;
	 * lookups go by the string, so changing it breaks stored or shared references.
	 */
	String USER_AGENT_SUPPORT_LIST = "IPortletCreationDataModelProperties.OTHERS_SUPPORT_LIST"; //$NON-NLS-1$
	String ASA_ENABLE = "IPortletCreationDataModelProperties.ASA_ENABLE"; //$NON-NLS-1$
	String JS_ENABLE = "IPortletCreationDataModelProperties.JS_ENABLE"; //$NON-NLS-1$
	String JSR_FACES_ENABLE = "IPortletCreationDataModelProperties.JSR_FACES_ENABLE"; //$NON-NLS-1$
	/**
	 * Settings that go with DOJO_ENABLE.
	 */
	String DOJO_PROPS = "IPortletCreationDataModelProperties.DOJO_PROPS"; //$NON-NLS-1$
	/**
	 * Settings that go with JQUERY_ENABLE.
	 */
	String JQUERY_PROPS = "IPortletCreationDataModelProperties.JQUERY_PROPS"; //$NON-NLS-1$
	String CDI_ENABLED = "IPortletCreationDataModelProperties.CDI_ENABLED"; //$NON-NLS-1$

}
