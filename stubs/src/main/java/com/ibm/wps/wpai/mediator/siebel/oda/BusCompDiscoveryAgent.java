// Stand-in for the portal server's Siebel mediator discovery API com.ibm.wps.wpai.mediator.siebel.oda (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/** Browses the fields of one Siebel business component. */
public interface BusCompDiscoveryAgent {
	/** Names (String) of the fields. */
	List getFields() throws MediatorException;

	/** What is known of one field. */
	FieldInfo getFieldInfo(String fieldName) throws MediatorException;
}
