/*
 * Reads the message text held by an Apache SOAPContext through the framework envelope type;
 * getMessageString expects the native object to be a SOAPContext.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import org.apache.soap.rpc.SOAPContext;

public class ApacheSOAPEnvelope extends SOAPEnvelope{

	/**
	 * Constructor for ApacheSOAPEnvelope.
	 * @param nativeSOAPEnvelope
	 */
	public ApacheSOAPEnvelope(Object nativeSOAPEnvelope) {
		super(nativeSOAPEnvelope);
		WORFLogger.getLogger().log((short)4,this,"ApacheSOAPEnvelope(Object)","trace entry");
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope#getMessageString()
	 */
	public String getMessageString() {
		WORFLogger.getLogger().log((short)4,this,"getMessageString()","trace entry");

		SOAPContext se = (SOAPContext)this.getNativeEnvelope();

		StringBuffer message = new StringBuffer();
		try
		{
			// The text is returned only when the root part's content is a String. Other content,
			// or any exception while reading it (which is logged), gives null. A native object
			// that is not a SOAPContext throws ClassCastException before the try.
			Object content = se.getRootPart().getContent();
			if (content instanceof String){
				message.append((String)content);
				return message.toString(); 
			}
		}
		catch(Exception x)
		{
			WORFLogger.getLogger().log((short)7,this,"getMessageString",x);
		}
		return null;
	}
}
