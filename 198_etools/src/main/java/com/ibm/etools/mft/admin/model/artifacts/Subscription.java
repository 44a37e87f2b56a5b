package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.SubscriptionAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;

import java.util.Date;

/*
 * Subscription Registration POJO class
 */
public class Subscription extends MBDAElement implements IAdminConsoleConstants {

    public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    private String topic = "";
    private String user = "";
    private String brokerPrm = "";
    private String subscriptionPoint = "";

	private Date registrationDate = null;
	private String client = "";
	private String contentFilter = "";

	private SubscriptionAdapter subscriptionAdapter;

    
	/**
	 * Default Constructor
	 */
	public Subscription() {
		// The integer passed to the superclass is kept exactly as it stands here.
		super(14);
	}

	/**
	 * Create Subscription
	 * @param adapter
	 * @param parent
	 */
	public Subscription(SubscriptionAdapter adapter, IMBDANavigContainer parent) {
		// The adapter must not be null because its getters are called right away. Each field is
		// copied once here, so later changes in the adapter are not seen.
		super(14, parent);
		setSubscriptionAdapter(adapter);
		setTopic(adapter.getTopicName());
		setUser(adapter.getUser());
		setBroker(adapter.getBroker());
		setSubscriptionPoint(adapter.getSubscriptionPoint());
		setRegistrationDate(adapter.getRegistrationDate());
		setClient(adapter.getClient());
		setContentFilter(adapter.getFilter());		
	}

	/**
	 * @return Returns the registrationDate.
	 */
	public Date getRegistrationDate() {
		return registrationDate;
	}
	/**
	 * @param registrationDate The registrationDate to set.
	 */
	public void setRegistrationDate(Date registrationDate) {
		this.registrationDate = registrationDate;
	}
	/**
	 * @return Returns the client.
	 */
	public String getClient() {
		return client;
	}
	/**
	 * @param client The client to set.
	 */
	public void setClient(String client) {
		this.client = client;
	}
	/**
	 * @return Returns the filter.
	 */
	public String getContentFilter() {
		return contentFilter;
	}
	/**
	 * @param filter The filter to set.
	 */
	public void setContentFilter(String filter) {
		this.contentFilter = filter;
	}

	/**
	 * @return Returns the topic.
	 */
	public String getTopic() {
		return topic;
	}
	/**
	 * @param topic The topic to set.
	 */
	public void setTopic(String topic) {
		this.topic = topic;
	}
	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user The user to set.
	 */
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * @return Returns the brokerPrm.
	 */
	public String getBrokerPrm() {
		return brokerPrm;
	}
	/**
	 * @param brokerPrm The brokerPrm to set.
	 */
	public void setBroker(String brokerPrm) {
		this.brokerPrm = brokerPrm;
	}
	/**
	 * @return Returns the subscriptionPoint.
	 */
	public String getSubscriptionPoint() {
		return subscriptionPoint;
	}
	/**
	 * @param subscriptionPoint The subscriptionPoint to set.
	 */
	public void setSubscriptionPoint(String subscriptionPoint) {
		this.subscriptionPoint = subscriptionPoint;
	}
	
	@Override
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.subscription;
	}
	
	/**
	 * Get the image bundle file key name when its value needs to be viewable.
	 * @return the image bundle file key.
	 */	
	public String getKey() {
		return "MBDATreeObject.domains.subscription";
	}

	/**
	 * Get a label for this object.
	 *
	 * @return String
	 */
	public String getLabel() {
		// The topic serves as the label, so subscriptions to the same topic show the same text in
		// the tree.
		return getTopic();
	}

	/**
	 * Determine whether this object has a particular child.
	 * @param theChild
	 * @return boolean
	 */
	public boolean hasChild(IMBDAElement theChild) {
		return false;
	}
	
	
	/**
	 * Get a String that can be used to uniquely identify this object.
	 * @return String
	 */
	public String getId() {
        // Every field is part of the id, with "." as the separator. A null date shows up as
        // "null", and because fields may themselves contain dots, two different subscriptions can
        // end up with the same id.
        return new StringBuffer().append(getDomain()).append(".").append(getType()).append(".")
        		.append(getTopic()).append(".").append(getUser()).append(".").append(getBrokerPrm()).append(".")
        		.append(getSubscriptionPoint()).append(".").append(getRegistrationDate()).append(".")
        		.append(getClient()).append(".").append(getContentFilter()).
        toString();
	}
	
	/**
	 * Getter for subscriptionAdapter
	 * @return the subscriptionAdapter
	 */
	public SubscriptionAdapter getSubscriptionAdapter() {
		return subscriptionAdapter;
	}

	/**
	 * @param subscriptionAdapter the subscriptionAdapter to set
	 */
	public void setSubscriptionAdapter(SubscriptionAdapter subscriptionAdapter) {
		this.subscriptionAdapter = subscriptionAdapter;
	}
	
	 /**
     * Delete command.
     */
    public ArtifactCommand deleteCommand() {
	// The true argument asks for a direct remove of the child from its parent.
	ArtifactRemoveChildCommand cmd = new ArtifactRemoveChildCommand(
		/*isDirectRemove*/true
	);
	// The cast assumes the parent is a Subscriptions container; any other parent throws
	// ClassCastException.
	cmd.setEditedElement((Subscriptions) getParent());
	cmd.setEditedSubcomponent(this);
	return cmd;
    }
}
