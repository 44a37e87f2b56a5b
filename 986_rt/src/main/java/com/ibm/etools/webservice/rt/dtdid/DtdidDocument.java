package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dtd2xsd.DTDtoXSD;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;

//: Simple DTD document
//

public class
    DtdidDocument
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

    /**
     * Construct the actual response document object to return to the client.
     */
    public
	DtdidDocument(ResourceDescriptor parm_descriptor, String parm_namespace)
    throws IOException
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "DtdidDocument(DocumentDescriptor, String)", 
				   "trace entry");
	// Set up the resolver for the DTD
	String resource = parm_descriptor.getResource();
	// The resolver hands back the descriptor's own stream for any entity, so the DTD is read
	// through the same loader lookup chain.
	EntityResolver tempResolver = new DtdidEntityResolver(parm_descriptor);

	// Convert the original DTD to an XSD
	ByteArrayOutputStream memOut = new ByteArrayOutputStream();
	DTDtoXSD dtddoc = new DTDtoXSD(resource,
				       memOut,
				       parm_namespace,
				       tempResolver);
	dtddoc.parse();

	// ByteArrayOutputStream.close has no effect; the buffer can still be read afterwards.
	memOut.close();		// Does not formally do anything in theory
	// toString decodes the bytes with the platform default charset.
	xsd = memOut.toString();
    }

    /**
     * The XSD we are going to return to the user
     */
    private String xsd;

    /**
     * Accessor for the xsd content
     */
    public String
	getXsd()
    {
	return(xsd);
    }

    /**
     * Returns the XSD as a string
     */
    public String
	toString()
    {
        return(getXsd());
    }

}
