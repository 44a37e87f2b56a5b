// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import java.util.List;

/**
 * The SAP command a mediator runs: its main function, the optional functions run before and after
 * it, and which fields of those are mapped to fields of the main function.
 */
public interface SAPCommandMetaData {
	FunctionMetaData getMainFunctionMetaData();
	/** The function run before the main one; null when none is set. */
	FunctionMetaData getPreFunctionMetaData();
	/** The function run after the main one; null when none is set. */
	FunctionMetaData getPostFunctionMetaData();
	/** The MappingMetaData of main function fields to pre function fields. */
	List getPreMainParamMapping();
	/** The MappingMetaData of main function fields to post function fields. */
	List getPostMainParamMapping();
}
