package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMSink;

import org.eclipse.wst.wsdl.Message;

/** A throw node of an invoke: ends the invoked flow with the WSDL fault message it carries. */
public interface Throw extends FCMSink, SeqTerminal {
	Message getMessage();
	void setMessage(Message value);
}
