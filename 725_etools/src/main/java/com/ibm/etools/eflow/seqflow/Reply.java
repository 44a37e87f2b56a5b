package com.ibm.etools.eflow.seqflow;

import com.ibm.etools.eflow.FCMSink;

import org.eclipse.wst.wsdl.Message;

/** A reply node of an invoke: the WSDL message (output or fault part) it carries. */
public interface Reply extends FCMSink, SeqTerminal {
	Message getMessage();
	void setMessage(Message value);
}
