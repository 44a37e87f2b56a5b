/*
 * Sends an event, passed as an XML string, to a web service through Apache Axis. The constructor
 * takes the http URL out of an endpoint reference and prepares one Call to the "sendEvent"
 * operation. sendEvent wraps the string in a SOAP body element and invokes that call. A SOAP fault
 * in the reply is rethrown as its AxisFault; otherwise it returns null.
 */
package com.ibm.etools.logging.adapter.webservices.cbe;

import com.ibm.etools.logging.adapter.util.Messages;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPFault;

/**
 * 
 * Class to send CBE events to Web Service.
 * 
 */
public class SendCBEToWebService {
    
    private Service _service;
    private Call _call;
    
    // Constants
    private static String WSA_ADDRESS = "<wsa:address>";
    private static String HTTP_START  = "http://";
    private static String XML_START_CHAR = "<";

    public SendCBEToWebService ( String serviceEPR ) throws Exception{
        
        String serviceURL = null;
        // If no URL can be found, construction fails with a localized message and no Call is
        // created.
        if ( (serviceURL = getServiceURL ( serviceEPR) ) == null ){
            throw new Exception ( Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Invalid_AME_EPR_ERROR"));
        }
         
        _service = new Service();
        _call = (Call) _service.createCall();
        _call.setTargetEndpointAddress(new URL(serviceURL));
        _call.setOperationName(new QName("sendEvent"));
       
    }
    /*
     * Method to extract the service's address from the Endpoint Reference that is passed as the parameter.
     */
    private String getServiceURL(String epr){
        
        String ameURI = null;
        String eprLowerCase  = null;
        int wsaAddressStart  = 0;
        int urlStart = 0;
        int urlEnd   = 0;
        
        if ( epr != null ){
            eprLowerCase = epr.toLowerCase();
            // Matching is case-insensitive, but the URL is cut from the original text, so its case
            // is kept.
            if ( (wsaAddressStart = eprLowerCase.indexOf(WSA_ADDRESS)) > -1 ){
                if ( (urlStart = eprLowerCase.indexOf(HTTP_START, wsaAddressStart)) > -1 ){
                    urlEnd = eprLowerCase.indexOf (XML_START_CHAR, urlStart );
                    if ( ( urlEnd - urlStart) > HTTP_START.length() ) // some amount of content to the host name exists
                        ameURI = epr.substring(urlStart, urlEnd).trim();
                }
            }
        }
            
        return ameURI;       
    }
    
    public String sendEvent( String cbe  ) throws Exception{
       
        String response = null;
        SOAPBodyElement[] cbeElement = new SOAPBodyElement[1];
        // The string is turned into bytes with the platform default charset.
        cbeElement[0] = new SOAPBodyElement(new ByteArrayInputStream(cbe.getBytes()));
        Object sendEventResp = null;

        sendEventResp = (Vector) _call.invoke(cbeElement);

        
        if (sendEventResp != null && 
            ( (Vector) sendEventResp).size() > 0 ){
        SOAPBodyElement resp  = (SOAPBodyElement )((Vector)sendEventResp).firstElement();
            // Only the first element of the reply is checked for a fault.
            if ( resp instanceof SOAPFault ){
                SOAPFault sf = (SOAPFault)resp;
                AxisFault af = (AxisFault)sf.getFault();
                throw af;
            }else
                response = null;
        }
 
        return response;
    }
    

}
