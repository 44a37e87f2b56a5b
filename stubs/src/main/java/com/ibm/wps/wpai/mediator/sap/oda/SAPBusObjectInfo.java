// Stand-in for the portal server's SAP mediator discovery API com.ibm.wps.wpai.mediator.sap.oda (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap.oda;

/** Discovery information about an SAP business object (BAPI object type): its SAP description text. */
public interface SAPBusObjectInfo {
	String getDescription();
	/** The business object's name. */
	String getName();
	/** The business object type (its SAP object type id), by which its methods are listed. */
	String getType();
}
