// Stand-in for the portal server's PeopleSoft mediator API com.ibm.wps.wpai.mediator.peoplesoft (the maker's, not served): just what the PeopleSoft portlet tools call.
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

/** Schema maker of PeopleSoft retrieve-by-find-keys commands; the list schema holds its records in a "values" feature. */
public class RetrieveByFindKeysSchemaMaker {
	public static final String LIST_VALUES_ATTR_NAME = "values";
}
