// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

/** Metadata of one parameter (field) of an SAP function: its name, SAP description text and whether it must be given. */
public interface ParamMetaData {
	String getDescription();
	String getName();
	boolean isRequired();
}
