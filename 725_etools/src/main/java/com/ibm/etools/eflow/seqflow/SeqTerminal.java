package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMNode;

import org.eclipse.wst.wsdl.Message;

/**
 * A terminal node of a sequence flow (Receive, Reply, Throw): the WSDL message that enters or
 * leaves the flow through it.
 */
public interface SeqTerminal extends FCMNode {
	Message getMessage();
	void setMessage(Message value);
}
