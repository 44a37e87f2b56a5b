package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPFault;

/**
 * Sends CommonBaseEvent XML documents to the AME web service, using one Axis call whose target is
 * fixed from the endpoint reference.
 */
public class SendCBEToWebService {
		 
	 private Service _service;
     private Call _call;
     
     private static String WSA_ADDRESS = "<wsa:address>";
     private static String HTTP_START = "http://";
     private static String XML_START_CHAR = "<";

	/**
	 * 
	 * @param epr
	 *            AME Service endPointRef
	 * @throws Exception
	 */
     
    public SendCBEToWebService(String epr) throws Exception
    {
    	URL url = null;
    	String serviceUrl = null;
       
    	// A reference without a usable http URL after a wsa:address tag fails here, before any
    	// Axis objects are created.
    	if((serviceUrl = getServiceURL(epr)) == null){
    		throw new Exception(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_AME_EPR_ERROR"));//$NON-NLS-1$
    	}
        _service = new Service();
        _call =  (Call) _service.createCall();
        url = new URL(serviceUrl);

        _call.setTargetEndpointAddress(url);
        // The operation name has no namespace; the body element sent by sendEvent carries the
        // event XML itself.
        _call.setOperationName(new QName("sendEvent"));//$NON-NLS-1$
     }     

    private String getServiceURL(String epr){
    	
    	String url = null;
    	int address_Pos = 0, http_pos = 0, xml_pos = 0;
    	
    	if(epr != null){
    		// Convert to lower as the WSA address could be in any case
    		String lowerEpr = epr.toLowerCase();
    		if((address_Pos = lowerEpr.indexOf(WSA_ADDRESS)) >-1){
    			
    			//From the WSA address position find the http position
    			if((http_pos = lowerEpr.indexOf(HTTP_START, address_Pos)) >-1){
    				// If no "<" follows, this is -1, the difference below is negative, and null is
    				// returned.
    				xml_pos = lowerEpr.indexOf(XML_START_CHAR, http_pos);
    				// The http URL should be at least greater than the http prefix i.e. http://
    				if(xml_pos-http_pos > HTTP_START.length()){
    					// The offsets come from the lowercased copy but are applied to the
    					// original, so the case of the URL is kept. The offsets match only while
    					// lowercasing keeps the length the same.
    					url = epr.substring(http_pos,xml_pos).trim();
    				}
    			}
    		}   		
    	}
    	return url;
    } 
    
	/**
	 * 
	 * @param cbeString
	 *            CommonBaseEvent as an XML string
	 * @return returns String
	 * @throws Exception
	 */
    public String sendEvent(String cbeString) throws Exception
    {
        Vector result;
        SOAPBodyElement cbeSOAPObj;
        String stringResult = null;

        // The event string is encoded with the platform default charset. A null string throws
        // here.
        cbeSOAPObj = new SOAPBodyElement(new ByteArrayInputStream(cbeString.getBytes()));
        SOAPBodyElement[] v=new SOAPBodyElement[1];
        v[0]=cbeSOAPObj;
        // Only the first response body element is examined, and only to detect a fault.
        result = (Vector)_call.invoke(v);

        if(result!=null && result.size()>0){
            SOAPBodyElement theOnlyBody = ((SOAPBodyElement) result.firstElement());

            // throw an exception if the server responded with an error code
            if( theOnlyBody instanceof SOAPFault)
                throw ((SOAPFault) theOnlyBody).getFault();
        }
        // This is always null; success is signalled only by the absence of an exception.
        return stringResult;
    }
}
