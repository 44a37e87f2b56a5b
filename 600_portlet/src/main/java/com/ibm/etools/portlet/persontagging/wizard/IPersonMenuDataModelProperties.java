/*
 * Defines the string keys under which the two person-menu wizards store and look up values in
 * their shared IDataModel. The providers match incoming property names against these constants
 * with equals, so each string must stay distinct. PERSON_WIZARD_UTIL holds a PersonMenuUtil object
 * rather than text. The extension provider and page reach the edited document and the module
 * through that object.
 */
package com.ibm.etools.portlet.persontagging.wizard;

public interface IPersonMenuDataModelProperties {
	public static final String PERSON_WIZARD_UTIL = "ICooperativeDataModelProperties" + "." + "personWizardUtil";
	public static final String PERSON_MENU_NAME = "IPersonMenuDataModelProperties" + "." + "personMenuName";
	public static final String PERSON_MENU_EMAIL = "IPersonMenuDataModelProperties" + "." + "personMenuEmail";
	public static final String PERSON_MENU_ACTION_ID = "IPersonMenuDataModelProperties" + "." + "personMenuActionId";
	public static final String PERSON_MENU_ACTION_IMPL = "IPersonMenuDataModelProperties" + "." + "personMenuActionImpl";
	
	public static final String PERSON_MENU_ACTION_SHOW_IF = "IPersonMenuDataModelProperties" + "." + "personMenuActionShowIf";
	public static final String PERSON_MENU_LABEL = "IPersonMenuDataModelProperties" + "." + "personMenuLabel";
	public static final String PERSON_MENU_DESCRIPTION = "IPersonMenuDataModelProperties" + "." + "personMenuDescription";
	public static final String PERSON_MENU_ACTION_URL = "IPersonMenuDataModelProperties" + "." + "personMenuAction";
}
