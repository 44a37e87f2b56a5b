// Stand-in for the portal server's Siebel mediator API com.ibm.wps.wpai.mediator.siebel (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.schema;

/** Schema maker of Siebel retrieve commands; list schemas hold their records in a "values" feature. */
public class RetrieveSchemaMaker {
	public static final String LIST_VALUES_ATTR_NAME = "values";
}
