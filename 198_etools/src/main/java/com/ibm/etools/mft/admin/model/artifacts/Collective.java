package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Represents a publish/subscribe Broker Collective in the MBDA model.
 * 
 */
public class Collective extends MBDAElementContainer implements ITopologyConstants{

    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
        "All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


    /**
     * Construct Collective
     */
    public Collective() {
        super(3);
        // The UUID is the adapter type name, a "+", and the current time in milliseconds. Two
        // collectives created in the same millisecond get the same UUID.
        setUuid(getCMPAdapterType().toString()+"+"+System.currentTimeMillis()); //$NON-NLS-1$
    }
	public Collective(MBDAElementContainer parent) {
	    super(3, parent);
	    setUuid(getCMPAdapterType().toString()+"+"+System.currentTimeMillis()); //$NON-NLS-1$
	}

    /**
     * Get the list of Collective Broker Connections
     */
    public List getConnections() {
        // The connections are the children themselves, so this is the live child list and not a
        // copy.
        return getChildren();
    }
	/**
	 * Get source connections, that is connections where Broker is the target.
	 */
	public List getSourceConnections(){
		// Type 1 keeps connections whose source is this collective. Passing a null UUID means
		// connections to any broker are kept.
		return connections(null, 1);
	}
	
	/**
	 * Get target connections, that is connections where Broker is the source.
	 */
	public List getTargetConnections(){
		return connections(null, 2);
	}
    /*
     * @return  The associated CMP object type
     */
    public CMPArtifactObjectType getCMPAdapterType() {
        return CMPArtifactObjectType.collective;
    }


    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getKey()
     */
    public String getKey() {
        return "MBDATreeObject.domains.collective"; //$NON-NLS-1$
    }

    /**
     * Add a broker to this collective via its UUID.
     */
    public void addBrokerWithUuid(String brokerUuid) {

		// Looks up the broker by UUID in the topology. An unknown UUID adds nothing.
		Broker broker = (Broker) getBrokerTopology().getMBDAElement(brokerUuid);
		if (broker != null) { 
	        // The result is not stored here, because the connection's constructor attaches itself
	        // to this collective as a child.
	        new CollectiveBrokerConnection(this, broker);
	    }
	}

    /**
     * Add a Connection to the Collective.
     */
    public void addConnection(BrokerConnection conn) {
        addChild(conn);
    }

	/**
	 * Remove a Connection from the Collective.
	 */
	public boolean removeConnection(BrokerConnection conn) {
	    return removeChild(conn);
	}

	/**
	 * Removes all Connections from the Collective.
	 */
	public boolean removeConnections() {
		boolean removed = false;
		// Works over a copy of the children, because removing a connection changes the child list
		// while it is being walked.
		List conns = new ArrayList(getChildren());
	    for (Iterator it = conns.listIterator(); it.hasNext();) {
	        // The |= operator makes the result true if at least one connection was removed.
	        removed |= this.removeConnection((BrokerConnection)it.next());
	    }
	    return removed;
	}
	/**
	 * Remove connections between this Collective and the given Broker.
	 * @return <code>true</code> if removed, <code>false</code> otherwise 
	 */
	public boolean removeConnections(Broker broker) {
		List connections = getConnections(broker.getUuid());
		if (!connections.isEmpty()) {
		    // Removes the matches straight from the child list returned by getConnections(), not
		    // through removeConnection.
		    return getConnections().removeAll(connections);
		}
		return false; 
	}

	/**
	 * Returns the connections between this Collective and the given Broker.
	 */
	public List getConnections(String ivBrokerUuid) {
		// Type code 0 falls to the default branch, so every connection to the broker is returned
		// whichever end is the source.
		return connections(ivBrokerUuid, 0);
	}
	
	/**
     * Get the connections to the given Broker where this Collective is the source.
     */
    public List getSourceConnections(String brokerUuid) {
        return connections(brokerUuid, 1);
    }
    /**
     * Get the connections to the given Broker where the Broker is the source.
     */
    public List getTargetConnections(String brokerUuid) {
        return connections(brokerUuid, 2);
    }
    /**
     * Returns a List of connections to this Collective of the correct connectionType
     * @param connectionType 1 for source connections, 2 for target connections,
     *                       any other value for all connections
     */
    private List connections(String brokerUuid, int connectionType){
        // Assumes every child is a CollectiveBrokerConnection; any other child type throws
        // ClassCastException.
        List conList = getConnections();
        List connections = new Vector(conList.size());
        boolean addConnection = false;
        for (int i=0; i<conList.size(); i++){
            CollectiveBrokerConnection conn = (CollectiveBrokerConnection) conList.get(i);
            if (brokerUuid == null ||
                conn.getBroker().getUuid().equals(brokerUuid)){
                switch (connectionType){
					case 1 :
					    if (conn.isSourceCollective()) addConnection = true;
						break;
					
					case 2 :
					    if (!conn.isSourceCollective()) addConnection = true;
						break;
					
					default :
					    addConnection = true; 
	            }
	            if (addConnection) {
	                connections.add(conn);
	            }
            }
            // The flag is reset on every pass, including passes where the broker did not match, so
            // one connection's result cannot carry into the next.
            addConnection = false;
        }
        return connections;
    }

    /**
     * Returns a List of Brokers connected to this Collective.
     */
    public List getBrokers() {
        List conList = getChildren();
        List brokers = new ArrayList(conList.size());
        for (int i=0; i<conList.size(); i++){
            CollectiveBrokerConnection conn = (CollectiveBrokerConnection) conList.get(i);
            // Yields one entry per connection. A broker joined by two connections appears twice.
            brokers.add(conn.getBroker());
        }
		return brokers;
    }

	/**
     * Return <code>true</code> if element is a connected Broker
     * or is an attached BrokerConnection
     */
    public boolean hasChild(IMBDAElement element) {
        if (element != null) {
            // A type 6 element counts as a child if any connection leads to it, even though
            // brokers are not themselves children of the collective.
            if (element.getType() == 6) {
                return this.getBrokers().contains(element);
            }
            else if (element.getType() == 5) {
                return this.getConnections().contains(element);
            }
        }
        return false;
    } 
}
