package com.ibm.etools.comptest.node;

/**
 * A node (host) of the component test model, as the trace model's nodes are: its name and its IP address.
 */
public interface AbstractNode {

	/** @return the node's (host) name, null when not set */
	String getName();

	/** @return the node's IP address, null when not known */
	String getIPaddress();
}
