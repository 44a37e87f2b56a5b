// Stand-in for the portal server's Siebel mediator discovery API com.ibm.wps.wpai.mediator.siebel.oda (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/** Browses the business components of one Siebel business object. */
public interface BusObjectDiscoveryAgent {
	/** Names (String) of the business components. */
	List getBusinessComponents() throws MediatorException;

	/** The agent browsing the fields of one business component. */
	BusCompDiscoveryAgent getBusCompDiscoveryAgent(String busCompName) throws MediatorException;
}
