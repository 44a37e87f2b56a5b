/*
 * Builds a request document from XML bytes already written to an in-memory output stream, by
 * re-reading those bytes as input and parsing them; an I/O failure while parsing leaves the
 * document null.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class OutputStreamWrapperXmlRequest extends AbstractXmlRequest {

   private ByteArrayOutputStream stream;
   
    public OutputStreamWrapperXmlRequest(ByteArrayOutputStream stream) {
		
        super();
        this.stream = stream;
	}
    
    /**
     * Convert the OutputStream into an InputStream, and then wrap it as an XmlRequest
     */
    protected void createDocument() {
        // toByteArray takes a snapshot, so bytes written to the stream after the document is
        // created are not included.
        ByteArrayInputStream in = new ByteArrayInputStream(stream.toByteArray());
        try {
            doc = loadDocumentFromStream(in);
        } catch (IOException e) {
            doc = null;
        }
        
    }

}
