package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//: Entity resolver for getting DTDs for the parser
//
public class
    DtdidEntityResolver
    implements EntityResolver
{
    public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

    //------------------------------------------------------------------------
    //--- Class properties
    //------------------------------------------------------------------------

    //--- The descriptor for the resource we are about to map
    private ResourceDescriptor descriptor;


    //------------------------------------------------------------------------
    //--- Class initialization
    //------------------------------------------------------------------------
    public
	DtdidEntityResolver(ResourceDescriptor parm_descriptor)
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "DtdidEntityResolver(ResourceDescriptor)", 
				   "trace entry");
	// Set the property to be the passed-in descriptor
	descriptor = parm_descriptor;
    }


    //------------------------------------------------------------------------
    //--- Interface implementation
    //------------------------------------------------------------------------

    /**
     * Resolves any entity to the stream of this resolver's descriptor.
     */
    public InputSource
	resolveEntity(String public_id,
		      String system_if)
       throws IOException, SAXException
    {
	WORFLogger.getLogger().log((short) 4, this, 
				   "resolveEntity(String, String)", 
				   "trace entry");
	// A system id is required
	if (system_if == null)
	    {
		throw(new SAXException(WORFMessages.getMessage("WORF_MSG_088")));
	    }

	// Open the descriptor's resource
	InputStream idInputStream;
	// Any loader failure is logged and turned into an IOException that names the requested system
	// id.
	try {
	    idInputStream = descriptor.getResourceAsStream();
	} catch (Exception  e) {
	    WORFLogger.getLogger().log((short) 7, this, "resolveEntity", e); 
	    throw( new IOException(WORFMessages.getMessage("WORF_MSG_113",
						   system_if)));
	}

	// Return the result as an input source
	InputSource inputSource = new InputSource(idInputStream);
	// The system id is set to the descriptor's resource rather than the requested id, so relative
	// references resolve against that resource.
	inputSource.setSystemId(descriptor.getResource());
	
	return(inputSource);
    }
    
}
