// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

/** The SAP command a mediator runs: its main function. */
public interface SAPCommandMetaData {
	FunctionMetaData getMainFunctionMetaData();
}
