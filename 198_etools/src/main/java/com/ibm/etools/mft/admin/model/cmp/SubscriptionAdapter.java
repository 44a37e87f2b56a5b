package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.Subscription;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.util.Date;

/**
 * Wraps a single Subscription. Most getters dereference the artifact directly, so they throw
 * NullPointerException if it is null.
 */
public class SubscriptionAdapter extends CMPArtifactAdapter
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected Subscription artifact;

	public SubscriptionAdapter(Subscription artifact)
	{
		this.artifact = artifact;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getArtifactObjectType()
	 */
	protected CMPArtifactObjectType getArtifactObjectType()
	{
		return CMPArtifactObjectType.subscriptions;
	}

	/**
	 * @return Returns the artifact.
	 */
	protected Subscription getArtifact()
	{
		return artifact;
	}
	
	/**
	 * @param artifact The artifact to set.
	 */
	public void setArtifact(Subscription artifact)
	{
		this.artifact = artifact;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getProperty(java.lang.String)
	 */
	public String getProperty(String property)
	{
		if ("topicName".equals(property)) //$NON-NLS-1$
			return getTopicName();
		if ("broker".equals(property)) //$NON-NLS-1$
			return getBroker();
		if ("user".equals(property)) //$NON-NLS-1$
			return getUser();
		if ("subscriptionPoint".equals(property)) //$NON-NLS-1$
			return getSubscriptionPoint();
		// Formats with the long date formatter, unlike the date-time formatter used for flow
		// dependencies.
		if ("registrationDate".equals(property)) //$NON-NLS-1$
			return MbdaDateUtil.getLongDateFormatter().format(artifact.getRegistrationDate());
		if ("client".equals(property)) //$NON-NLS-1$
			return getClient();
		if ("filter".equals(property)) //$NON-NLS-1$
			return getFilter();
		return null;
	}

	/**
	 * @return The topic associated with this subscription.
	 */
	public String getTopicName()
	{
		return artifact.getTopicName();
	}

	/**
	 * @return Returns the userID that made the subscription.
	 */
	public String getUser()
	{
		return artifact.getUser();
	}

	/**
	 * @return Returns the broker point associated with this subscription.
	 */
	public String getSubscriptionPoint()
	{
		return artifact.getSubscriptionPoint();
	}

	/**
	 * @return The date the subscription was registered.
	 */
	public Date getRegistrationDate()
	{
		return artifact.getRegistrationDate();
	}

	/**
	 * @return Clients unique (to the subscription point) identification for this
	 *              subscription.
	 */
	public String getClient()
	{
		return artifact.getClient();
	}

	/**
	 * @return The messagefilter associated with this subscription.
	 */
	public String getFilter()
	{
		return artifact.getFilter();
	}

	/**
	 * @return The Broker with which the subscription is registered.
	 */
	public String getBroker()
	{
		return artifact.getBroker();
	}
}
