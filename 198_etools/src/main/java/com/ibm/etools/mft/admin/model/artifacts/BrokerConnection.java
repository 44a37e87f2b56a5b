package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

/**
 * A BrokerConnection is an artifact representing the association between two elements,
 * its source and its target.
 */
public abstract class BrokerConnection extends MBDAElement{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Index 0 holds the source and 1 the target; both stay null until set.
	 */
	private IMBDAElement[] ivExtremities = new IMBDAElement[2]; //0 --> source, 1 --> target
	
	protected BrokerConnection() {
	}
	
	protected BrokerConnection(int type) {
		super(type);
	}
	
	protected BrokerConnection(int type, IMBDANavigContainer parent) {
		super(type,parent);
	}
	
	/**
	* @return the source of the connection.
	*/
	public IMBDAElement getSource(){
		return ivExtremities[0];
	}
	
	/**
	* Set element as the source of the connection; null is ignored.
	* @param element the new source of the connection.
	*/
	public void setSource(IMBDAElement element) {
		// A null element leaves the current source unchanged rather than clearing it.
		if (element != null) {
			ivExtremities[0] = element;
		}
	}
	
	/**
	* @return the target of the connection.
	*/
	public IMBDAElement getTarget(){
		return ivExtremities[1];
	}
	
	/**
	* Set element as the target of the connection; null is ignored.
	*/
	public void setTarget(IMBDAElement element) {
		if (element != null) {
			ivExtremities[1] = element;
		}
	}
	
	/**
	* return the CMP adapter type.
	* @return com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType.connection
	*/
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.connection;
	}
	
	/**
	 * Answer whether aChild belongs to myself.
	 */
	public boolean hasChild(IMBDAElement aChild) {
		return false;
	}
	
	/**
	 * Returns a uuid for that connection, made of its two end points UUIDs. 
	 * @return java.lang.String
	 */
	public String getUuid() {
		// The id is the source uuid, a dot, then the target uuid, for example "a1.b2"; a
		// connection with either end unset fails here.
		return new StringBuffer(String.valueOf(getSource().getUuid()))
			.append('.')
			.append(getTarget().getUuid())
			.toString();
	}
	
	public String getKey() {
		return null;
	}
	
	public String toString() {
		// Calls toString on the source directly, so an unset source fails, while an unset target
		// prints as "null".
		return new StringBuffer(super.toString())
		.append('[')
		.append(ivExtremities[0].toString())
		.append(',')
		.append(ivExtremities[1])
		.append(']').toString();
	}
}
