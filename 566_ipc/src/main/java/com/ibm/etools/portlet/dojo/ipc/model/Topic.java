package com.ibm.etools.portlet.dojo.ipc.model;

import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic of the Dojo events view: the publishers and subscribers of the events model that use
 * the same topic name, grouped under it. Built from the model, never stored.
 */
public class Topic {

	private String topicName;

	private final List<PublisherType> publishers = new ArrayList<PublisherType>();

	private final List<SubscriberType> subscribers = new ArrayList<SubscriberType>();

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public List<PublisherType> getPublishers() {
		return publishers;
	}

	public List<SubscriberType> getSubscribers() {
		return subscribers;
	}
}
