package com.ibm.etools.mft.map.assembly;

import com.ibm.etools.mft.map.proxy.MBMessageProxy;

/**
 * Handle on a message a map reads or writes: the schema resource it comes from, its target
 * namespace and the message (element, kind, domain, headers) described by its proxy.
 */
public class MessageHandle {

	private final MessageKind kind;
	private final String domainName;

	/** resource and targetNamespace: the message's schema and its namespace (read by no built caller yet). */
	public MessageHandle(String resource, MBMessageProxy proxy, String targetNamespace) {
		this.kind = MessageKind.get(proxy.getMessageKind());
		this.domainName = proxy.getTargetDomain();
	}

	/** The kind named by the proxy's kind literal (null when it names none). */
	public MessageKind getMessageKind() {
		return kind;
	}

	/** The domain (parser) the proxy names for the message; null or empty when it names none. */
	public String getDomainName() {
		return domainName;
	}
}
