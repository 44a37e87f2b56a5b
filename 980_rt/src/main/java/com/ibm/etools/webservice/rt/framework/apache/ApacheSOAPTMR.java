/*
 * Adapts an Apache SOAP mapping registry to the framework's type mapping registry. Each lookup
 * converts between the standard javax.xml.namespace.QName and Apache's own QName class, using the
 * same namespace and local part in both directions.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import javax.xml.namespace.QName;

import org.apache.soap.encoding.SOAPMappingRegistry;

public class ApacheSOAPTMR extends TypeMappingRegistry {

	/**
	 * Constructor for ApacheSOAPTMR.
	 */
	public ApacheSOAPTMR(SOAPMappingRegistry smr) {
		super(smr);
		WORFLogger.getLogger().log((short)4,this,"ApacheSOAPTMR(SOAPMappingRegistry)","trace entry");
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry#getClassForQName(QName, String)
	 */
	public Class getClassForQName(QName qname, String encodingStyle) 
	{
		WORFLogger.getLogger().log((short)4,this,"getClassForQName(QName, String)","trace entry");
		SOAPMappingRegistry sm = (SOAPMappingRegistry)this.getNativeTMR();
		// The standard QName is rebuilt as Apache's QName with the same namespace and local part;
		// what an unmapped type gives is left to queryJavaType.
		return sm.queryJavaType(new org.apache.soap.util.xml.QName(qname.getNamespaceURI(), qname.getLocalPart()), encodingStyle);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry#queryElementType(Class, String)
	 */
	public QName queryElementType(Class javaType, String encodingStyle) {
		WORFLogger.getLogger().log((short)4,this,"queryElemenType(Class, String)","trace entry");
		SOAPMappingRegistry sm = (SOAPMappingRegistry)this.getNativeTMR();
		// The Apache QName is converted back to the standard class. If the registry returns null,
		// getNamespaceURI throws NullPointerException here.
		org.apache.soap.util.xml.QName apacheQName = sm.queryElementType(javaType, encodingStyle);
		return new QName(apacheQName.getNamespaceURI(),apacheQName.getLocalPart());
	}

}
