package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * A FlowType uniquely identifies a flow type deployed on a broker. A FlowType is only defined by the
 * message flow ID. CAUTION : To ensure ID uniqueness within a domain, the IDs are composed from the
 * message flow name (eg.F) and the message set name (in which the flow is deployed - eg. MS_Flow).
 * Searching for a flow thus requires 2 informations : the message flow name and the message set name.
 *  
 */
public class FlowType 
	implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
	static final long serialVersionUID = -6902257932743043600L;
	
	/** The flow type ID array (message set name + : + message flow name) */
	protected String[] flowTypeID;

	/**
	 * Initialise a flow definition handler based on a specified flow type ID array
	 * 
	 * @param flowTypeID - The flow type ID (message set name + : + message flow name)
	 * @exception DebugCoreException Thrown if the flow type ID is null, empty or contains a null element
	 */
	public FlowType
		(String[] flowTypeID) throws DebugCoreException
	{
		if ( flowTypeID == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
		}
		if ( flowTypeID.length == 0) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
		}
		for ( int i = 0; i < flowTypeID.length; i++) {
			if ( flowTypeID[i] == null) {
				throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE_ID);
			}
		}
		this.flowTypeID = flowTypeID;
	}

	/**
	 * Return the unique and encoded flow ID
	 * 
	 * @return the unique and encoded flow ID
	 */
	public String getID() {
		return this.getFlowTypeID();
	}

	/**
	 * Returns the concatenation of the flow type IDs.
	 * The flow type IDs are the message set name + : + message flow name + (: + intermediate message flow name)* .
	 * So the resulting flow type ID is made of the concatenation of former IDs.
	 * 
	 * @return the concatenation of the flow type IDs
	 */
	public String getFlowTypeID() {
		
		String id = new String();
		for ( int i = 0; i < flowTypeID.length; i++) {
			if (i == 0)
				id +=flowTypeID[i];
			else
				id+=":"+flowTypeID[i];
			
		}
		return id;
	}

	/**
	 * Return the table of flow IDs. 
	 * Each one is composed of (1 for root message flow, 2 for sub-flow and so on) :
	 * message flow name and its corresponding message set name. 
	 * The first element is the top level (ie. the root message flow). Each subsequent element 
	 * represents an child-embedded composite.
	 * For example : F:MS_Flow:F1:MS_Flow,represents a message flow F which contains a composite called 
	 * F1 from MS_Flow message set.   
	 * 
	 * @return the table of flow IDs
	 */
	public String[] getFlowTypeIDs() {
		return this.flowTypeID;
	}

	/**
	 * Available only for debugging purpose
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[FlowType->"+this.getID()+"]";
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = 0;
		for ( int i = 0; i < flowTypeID.length; i++)
			result ^= (flowTypeID[i] == null ? 0 : flowTypeID[i].hashCode());
		return result;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if ( obj instanceof FlowInstance ) {
			return false;
		}
		if ( obj instanceof FlowType) {
			if ((this.flowTypeID.length != ((FlowType)obj).getFlowTypeIDs().length))
				return false;
			for ( int i = 0; i < this.flowTypeID.length; i++) {
				if (!(this.flowTypeID[i].equals(((FlowType)obj).getFlowTypeIDs()[i])))
					return false;
			}
			return true;
		}
		return false;
	}
}
