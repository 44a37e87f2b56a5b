package com.ibm.etools.mft.admin.model.artifacts;

public class BrokerBrokerConnection extends BrokerConnection {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	

	public BrokerBrokerConnection(IMBDAElement parentEx, IMBDAElement parentIn) {
		super(4);
		
		// Source and target are set before the parent, because setParent registers this connection
		// with the topology.
		setSource(parentEx);
		setTarget(parentIn);
		// The parent is the topology of the source end.
		setParent(parentEx.getBrokerTopology());
	}

	/**
	* Key used to look up the translated tree item.
	*/
	public String getKey(){
		return "MBDATreeObject.domains.broker.brkbrkconnect"; //$NON-NLS-1$
	}
	
	/**
	 * Set the provided value as the receiver's parent and register this connection with it.
	 * @param parent the BrokerTopology owning this connection
	 */
 	void setParent(IMBDANavigContainer parent) {
		// Assumes the parent is a BrokerTopology; any other container fails the cast after the
		// superclass parent has already been set.
		super.setParent(parent);
		((BrokerTopology) parent).addConnection(this);
	}
}
