// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a subscription registered with a broker.
package com.ibm.broker.config.proxy;

import java.util.GregorianCalendar;

public class Subscription {

	private String topicName;
	private String broker;
	private String client;
	private String user;
	private String filter;
	private String subscriptionPoint;
	private GregorianCalendar registrationDate;

	public Subscription(String topicName, String broker, String client, String user, String filter, String subscriptionPoint, GregorianCalendar registrationDate) {
		this.topicName = topicName;
		this.broker = broker;
		this.client = client;
		this.user = user;
		this.filter = filter;
		this.subscriptionPoint = subscriptionPoint;
		this.registrationDate = registrationDate;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getBroker() {
		return broker;
	}

	public String getClient() {
		return client;
	}

	public String getUser() {
		return user;
	}

	public String getFilter() {
		return filter;
	}

	public String getSubscriptionPoint() {
		return subscriptionPoint;
	}

	public java.util.Date getRegistrationDate() {
		return registrationDate == null ? null : registrationDate.getTime();
	}

	/**
	 * This stub always throws, unlike the real API, which asks the Configuration Manager to delete
	 * this subscription.
	 */
	public void delete(SubscriptionsProxy subscriptions) throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No Configuration Manager is reachable"); //$NON-NLS-1$
	}
}
