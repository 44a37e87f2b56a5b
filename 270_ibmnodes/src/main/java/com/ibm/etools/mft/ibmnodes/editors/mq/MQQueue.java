package com.ibm.etools.mft.ibmnodes.editors.mq;

/** Bean of one queue of an MQ service: its name and whether it is the request (else reply) queue. */
public class MQQueue {

	private final String name;
	private final boolean request;

	public MQQueue(String name, boolean request) {
		this.name = name;
		this.request = request;
	}

	public String getName() {
		return name;
	}

	public boolean isRequest() {
		return request;
	}
}
