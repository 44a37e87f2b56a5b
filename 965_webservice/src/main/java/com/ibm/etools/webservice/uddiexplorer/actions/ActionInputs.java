package com.ibm.etools.webservice.uddiexplorer.actions;

/*
 * This object is a collection of property keys that correspond to input fields for
 * actions that need to collect parameters from the user.
 */
public class ActionInputs {

/**
 * Stored as a property value when a field was left without a value, so it must not collide with
 * any real user input.
 */
public static final String NO_VALUE = "noValue";

// general property names
public static final String FIND_BY     = "findBy";
/**
 * These are keys into an action's property table; renaming one breaks every form and action that
 * reads the same key.
 */
public static final String SEARCH_NAME = "searchName";
public static final String RESULT_NAME = "resultName";
public static final String SUBMIT = "Go";

// HTML form properties
public static final String ADD = "add";	
public static final String REMOVE = "remove";
public static final String EDIT = "edit";
public static final String SESSION = "session";	
public static final String PIPE = "pipe";

/* Generate Eclipse Projects From WSDL Action */
public static final String WSDL_URL_FILE = "WSDL_URL_FILE";
public static final String IMAGE = "image";				// parameter for IMAGE name

/*
 * AddRegistryAction 
 */
public static final String WSDL_URL       	 = "URL";
public static final String REGISTRY_NAME     = "registryName";
public static final String INQUIRY_URL       = "inquiryURL";
public static final String MAX_SEARCH_SET    = "maxSearchSet";
public static final String MAX_NO_RESULTS    = "maxNoResults";
public static final String PUBLISH_URL       = "publishURL";
public static final String USERID            = "userId";
public static final String PASSWD            = "passwd";

/*
 * Import To File System Action
 */
public static final String IMPORT_FS_ACTION = "Import To Filesystem Action";

/*
 * PublishBusinessEntityAction
 */
public static final String PUBLISH_BUSINESS_NAME = "Business Name";
public static final String PUBLISH_BUSINESS_DESC = "Business Description";

/*
 * PublishServiceInterfaceAction
 */
public static final String PUBLISH_SI_URL = "URL";
public static final String PUBLISH_SI_DESC = "Service Interface Description";

/*
 * PublishBusinessServiceAction
 */
public static final String PUBLISH_BS_URL = "URL";
public static final String PUBLISH_BS_DESC = "Service Description";

/*
 * General Find Properties for Identifiers
 */
public static final String IDENTIFIERS = "searchIds";
public static final String IDENTIFIER_NAME = "idKeyName";
public static final String IDENTIFIER_VALUE = "idKeyValue";
// temporary identifier to hold one at a time
public static final String SELECTED_IDENTIFIER = "selectedIdentifier";
// hold all identifiers in the list
public static final String ALL_SELECTED_IDENTIFIER = "allSelectedIdentifier";

/*
 * General Find Properties for Taxonomies
 */
public static final String TAXONOMIES      = "searchTaxonomies";
public static final String TAXONOMY_TYPE   = "taxType";
public static final String TAXONOMY_NAME   = "taxKeyName";
public static final String TAXONOMY_VALUE  = "taxKeyValue";
// temporary taxonomy to hold one at a time
public static final String SELECTED_TAXONOMY = "selectedTaxonomy";
// hold all taxonomies in the list
public static final String ALL_SELECTED_TAXONOMY = "allSelectedTaxonomy";
}
