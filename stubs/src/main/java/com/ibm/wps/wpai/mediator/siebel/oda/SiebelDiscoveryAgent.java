// Stand-in for the portal server's Siebel mediator discovery API com.ibm.wps.wpai.mediator.siebel.oda (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/** Browses the business objects of one Siebel enterprise, signed on as one user. */
public interface SiebelDiscoveryAgent {
	/** Names (String) of the business objects. */
	List getBusinessObjects() throws ConnectionException, MediatorException;

	/** The agent browsing the business components of one business object. */
	BusObjectDiscoveryAgent getBusObjDiscoveryAgent(String busObjectName) throws MediatorException;
}
