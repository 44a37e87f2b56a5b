/*
 * Wraps an Apache SOAP RPC parameter so framework code can handle parameters without engine types.
 * The name, the value and the engine object are all read from the one wrapped instance.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

public class ApacheParameter extends Parameter {
	org.apache.soap.rpc.Parameter sp;

	/**
	 * Constructor for ApacheParameter.
	 */
	public ApacheParameter(QName qName, Class type, Object value, String encodingStyleURI)
	{
		super();
		WORFLogger.getLogger().log((short)4,this,"ApacheParameter(QName, Class, Object, String)","trace entry");

		// Only the QName's local part is kept and its namespace URI is dropped, so {urn:a}id
		// becomes "id".
		sp = new org.apache.soap.rpc.Parameter( qName.getLocalPart(), type,  value,  encodingStyleURI);
	}

	public String getName() {
		return sp.getName();
	}

	public Object getValue()
    {
    	return sp.getValue();
    }

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Parameter#getEngineParameter()
	 */
	public Object getEngineParameter() {
		WORFLogger.getLogger().log((short)4,this,"getEngineParameter()","trace entry");
		return sp;
    }

}
