// Stand-in for the portal server's SAP mediator discovery API com.ibm.wps.wpai.mediator.sap.oda (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap.oda;

/** Discovery information about a method (BAPI) of an SAP business object: its SAP description text. */
public interface SAPBusObjectMethodInfo {
	String getDescription();
	/** The method's (BAPI's) name. */
	String getName();
}
