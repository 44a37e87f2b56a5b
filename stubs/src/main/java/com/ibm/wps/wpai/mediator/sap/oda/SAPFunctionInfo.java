// Stand-in for the portal server's SAP mediator discovery API com.ibm.wps.wpai.mediator.sap.oda (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap.oda;

/** Discovery information about an SAP remote-enabled function module: its SAP description text. */
public interface SAPFunctionInfo {
	String getDescription();
	/** The function module's name. */
	String getFunctionName();
}
