package com.ibm.etools.portlet.event.navigator;

/**
 * A navigator node for one event name that a portlet supports, written for the build: it records
 * whether the portlet publishes the event (else it processes it), which picks the node's icon.
 */
public class EventNameNode {

	private final String name;
	private final boolean publish;

	public EventNameNode(String name, boolean publish) {
		this.name = name;
		this.publish = publish;
	}

	public String getName() {
		return name;
	}

	public boolean getisPublish() {
		return publish;
	}
}
