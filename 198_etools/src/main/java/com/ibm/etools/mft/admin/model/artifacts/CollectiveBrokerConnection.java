package com.ibm.etools.mft.admin.model.artifacts;

/**
 * Represents a connection between a BrokerCollective and a Broker.
 * 
 */
public class CollectiveBrokerConnection extends BrokerConnection{

	public static final String copyright =
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	/**
	 * Construct CollectiveBrokerConnection
	 */
	public CollectiveBrokerConnection(IMBDAElement source, IMBDAElement target) {
		// If either end is null, the connection has no source, no target and no parent, and is not
		// added to any collective.
		super(5);
		if (source != null && target != null) {
		    setSource(source);
			setTarget(target);
			// Add self to parent collective
			if (source.getType() == 3) {
			    setParent((Collective) source);
			} else if (target.getType() == 3) {
			    setParent((Collective) target);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getKey()
	 */
	public String getKey() {
		return "MBDATreeObject.domains.broker.collbrkconnect"; //$NON-NLS-1$
	}

    /* (non-Javadoc)
     * @return The Broker in this connection
     */
    public Broker getBroker() {
        if (isSourceCollective()) {
            return (Broker)getTarget();
        }
        return (Broker)getSource();
    }
    /* (non-Javadoc)
     * @return The Collective in this connection
     */
    public Collective getCollective() {
        if (isSourceCollective()) {
            return (Collective)getSource();
        }
        return (Collective)getTarget();
    }
    
    void setParent(IMBDANavigContainer parent) {
        // Setting the parent also adds this connection to the collective's children, so the parent
        // link and the child entry are made together.
        super.setParent(parent);
        ((Collective)parent).addConnection(this);
    }

    /**
     * True when the source end is type 3. getBroker and getCollective use this to decide which end
     * to cast.
     */
    public boolean isSourceCollective() {
        if (getSource().getType() == 3) {
            return true;
        }
        return false;
    }
 
}
