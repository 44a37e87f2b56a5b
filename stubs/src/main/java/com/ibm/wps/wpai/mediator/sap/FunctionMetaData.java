// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import java.util.List;

/**
 * Metadata of one SAP function of a command: its import, export and table parameters (lists of
 * ParamMetaData), whether it is a BAPI (a business object method) or a remote-enabled function
 * module, and the business object type it belongs to (null when none is known).
 */
public interface FunctionMetaData {
	List getImportParams();
	List getExportParams();
	List getTableParams();
	boolean isBapi();
	String getObjectType();
	/** The name of the business object a BAPI belongs to; null for a function module. */
	String getObjectName();
	/** The BAPI's method name on its business object; null for a function module. */
	String getMethodName();
	/** The function module's name; null when not known (a BAPI known by object and method). */
	String getFunctionName();
}
