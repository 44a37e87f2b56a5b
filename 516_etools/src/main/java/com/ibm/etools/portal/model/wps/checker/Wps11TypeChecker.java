/*
 * Detects the document type through SAX entity resolution: resolveEntity never returns normally,
 * throwing a SAXException that wraps a found or unknown marker, which ends the parse at the first
 * external entity.
 */
package com.ibm.etools.portal.model.wps.checker;

import com.ibm.etools.portal.model.PortletTypeFoundException;
import com.ibm.etools.portal.model.PortletTypeUnknownException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Wps11TypeChecker extends DefaultHandler {
	public static final String PUBLICID = "-//IBM//DTD Portlet Application 1.1//EN";
	public static final String SYSTEMID = "portlet_1.1.dtd";
	
    public Wps11TypeChecker() {
    	super();
    }
    
	public InputSource resolveEntity(String publicId, String systemId) 
        throws SAXException {
		// A null public ID, or any other public ID, is reported as unknown; the system ID is never
		// compared.
		if((publicId!=null) && 
		    publicId.equalsIgnoreCase(PUBLICID)) {
		    throw new SAXException(new PortletTypeFoundException());
		}
		else {
			throw new SAXException(new PortletTypeUnknownException());
		}    	
	}

}
