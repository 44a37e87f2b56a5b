/*
 * Names of the XML elements and attributes used in WSRP SOAP traffic, kept as string constants so
 * that request building and response parsing use the same spelling. The constants above the
 * "request creation" marker are plain local names to match in producer responses, including the
 * SOAP fault children. The ones below it are mostly qualified with the literal wsrps: prefix, so
 * they only resolve if the operation element is created with WSRP_PREFIX bound to one of the two
 * namespace URNs here.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

public interface WSRPNamespace {
	// for response parsing
	String SERVICE_DESCRIPTION_RESPONSE = "getServiceDescriptionResponse";
	String REQUIRES_REGISTRATION = "requiresRegistration";
	String USER_CATEGORY_DESCRIPTIONS = "userCategoryDescriptions";
	String CUSTOM_USER_PROFILE_ITEM_DESCRIPTONS = "customUserProfileItemDescriptions";
	String CUSTOM_WINDOW_STATE_DESCRIPTONS = "customWindowStateDescriptions";
	String CUSTOM_MODE_DESCRIPTONS = "customModeDescriptions";
	String OFFERED_PORTLETS = "offeredPortlets";
	String REQUIRES_INIT_COOKIE = "requiresInitCookie";
	String REGISTRATION_PROPERTY_DESCRIPTION = "registrationPropertyDescription";
	String LOCALES = "locales";
	String RESOURCE_LIST = "resourceList";
	String RESOURCES = "resources";
	String EXTENSIONS = "extensions";
	String PORTLET_HANDLE = "portletHandle";
	String MARKUP_TYPES = "markupTypes";
	String GROUP_ID = "groupID";
	String DESCRIPTION = "description";
	String SHORT_TITLE = "shortTitle";
	String TITLE = "title";
	String DISPLAY_NAME = "displayName";
	String KEYWORDS = "keywords";
	String USER_CATEGORIES = "userCategories";
	String USER_PROFILE_ITEMS = "userProfileItems";
	String USES_METHOD_GET = "usesMethodGet";
	String USER_CONTEXT_STORED_IN_SESSION = "userContextStoredInSession";
	String TEMPLATES_STORED_IN_SESSION = "templatesStoredInSession";
	String HAS_USER_SPECIFIC_STATE = "hasUserSpecificState";
	String DOES_URL_TEMPLATE_PROCESSING = "doesUrlTemplateProcessing";
	String MIMETYPE = "mimeType";
	String MODES = "modes";
	String WINDOW_STATES = "windowStates";
	String PROPERTY_DESCRIPTION = "propertyDescriptions";
	String MODEL_TYPES = "modelTypes";
	String LABEL = "label";
	String HINT = "hint";
	String VALUES = "values";
	String VALUE = "value";
	String REGISTRATION_HANDLE = "registrationHandle";
	String REGISTRATION_STATE = "registrationState";
	String DEREGISTER_RESPONSE = "deregisterResponse";
	/**
	 * SOAP 1.1 fault element and its children faultcode, faultstring, detail and faultactor,
	 * spelled exactly as they appear on the wire.
	 */
	String FAULT = "Fault";
	String FAUTL_CODE = "faultcode";
	String FAUTL_STRING = "faultstring";
	String FAULT_DETAIL = "detail";
	String FAULT_ACTOR = "faultactor";
	
	/**
	 * Attribute names, as opposed to element names, read from or written to WSRP elements; NAME
	 * labels each registration property in a register request.
	 */
	interface Attr {
		String RESOURCE_NAME = "resourceName";
		String ITEM_NAME="itemName";
		String NAME = "name";
		String TYPE= "type";
		
	}
	//for request creation
	String REGISTER = "register";
	String DEREGISTER = "deregister";
	 
	/**
	 * Must stay equal to the prefix text inside the qualified constants below, such as
	 * wsrps:consumerName, or those child names would use an unbound prefix.
	 */
	String WSRP_PREFIX = "wsrps";
	/**
	 * Version 1 types URN; the request builder switches to the v2 URN only when the producer
	 * endpoint contains WSRPServiceDescriptionService_v2.
	 */
	String WSRP_NAMESPACE_URL = "urn:oasis:names:tc:wsrp:v1:types";
	String WSRP_NAMESPACE_URL_v2 = "urn:oasis:names:tc:wsrp:v2:types";
	String CONSUMER_NAME = "wsrps:consumerName";
	String CONSUMER_AGENT = "wsrps:consumerAgent";
	String METHOD_GET_SUPPORTED = "wsrps:methodGetSupported";
	String REGISTRATION_PROPERTIES = "wsrps:registrationProperties";
	String STRING_VALUE = "wsrps:stringValue";
	String GET_SERVICE_DESCRIPTION = "getServiceDescription";
	String REGISTRATION_CONTEXT = "wsrps:registrationContext";
	String DESIRED_LOCALES = "wsrps:desiredLocales";

	
}
