/*
 * Turns a resource into an NST. A missing stream yields an empty table; otherwise the stream is
 * parsed as XML into a DOM and handed to the NST constructor, which validates and indexes it.
 */
package com.ibm.etools.webservice.rt.nst;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * NSTContentHandler.
 */
public class NstContentHandler implements ContentHandler {
    
    public static final String copyright =  "(c) Copyright IBM Corporation 2000, 2002.";
    public static final String TYPE = "nst";
    
    /**
     * NstContentHandler constructor.
     */
    public NstContentHandler() {
        super();
    }
    
    /**
     * Parses the resource into an NST; an empty NST is returned when the resource does not exist.
     */
    public Object parse(ResourceGroup rg, ResourceDescriptor rd) throws Exception { 
		WORFLogger.getLogger().log(WORFLogger.LOG_ENTRY, this, "parse(ResourceGroup, ResourceDescriptor)", "trace entry");
		InputStream in = rd.getResourceAsStream();    	
		if (in == null)
			return new NST();
		try {
        	Document document = XMLParserUtils.getXMLDocBuilder().parse(in); 
            return new NST(document);
        } finally {
            // Closing in finally releases the stream whether parsing and NST construction succeed
            // or throw, and any exception still reaches the caller.
            in.close();
        }
    } 
}
