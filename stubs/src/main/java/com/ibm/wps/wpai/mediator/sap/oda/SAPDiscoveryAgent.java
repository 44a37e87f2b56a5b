// Stand-in for the portal server's SAP mediator discovery API com.ibm.wps.wpai.mediator.sap.oda (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap.oda;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/** Browses the function catalogue of one SAP system, logged on as one user. */
public interface SAPDiscoveryAgent {
	/** SAPFunctionInfo of the function modules whose names match the pattern. */
	List findFunctions(String namePattern) throws ConnectionException, MediatorException;

	/** SAPGroupInfo of the function groups whose names match the pattern. */
	List findGroups(String namePattern) throws ConnectionException, MediatorException;

	/** SAPBusObjectInfo of the business objects whose types match the pattern. */
	List findBusinessObjectsByType(String typePattern) throws ConnectionException, MediatorException;

	/** SAPBusObjectMethodInfo of the methods (BAPIs) of a business object type. */
	List getBusObjectMethods(String busObjectType) throws ConnectionException, MediatorException;

	/** SAPFunctionInfo of the function modules of a function group. */
	List getFunctionsInGroup(String groupName) throws ConnectionException, MediatorException;
}
