/*
 * Sends the test message to the flow as a SOAP request over HTTP, reusing the send logic of
 * SendHTTPMessageDelegate. It changes two things: the port comes from the test server's SOAP
 * listener, and the HttpClient it creates adds a SOAPAction header and a Content-type chosen by
 * SOAP version after the base connection setup.
 */
package com.ibm.etools.mft.unittest.core.transport.sca;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.transport.http.HttpClient;
import com.ibm.etools.mft.unittest.core.transport.http.SendHTTPMessageDelegate;

import java.net.HttpURLConnection;

/**
 * delegate class responsible for sending an HTTP message from unit test to message flow
 *
 */
public class SendSCAWebServiceMessageDelegate extends SendHTTPMessageDelegate
{

    public SendSCAWebServiceMessageDelegate(InputNodeInvocationEvent event, MBMonitorSession session, FlowTestScope scope, TestMsgFlow flow)
    {
        super(event, session, scope, flow);
    }

    /**
     * Get the port the web service client should connect to. 
     */
    protected String getPort()
    {
        // The test server is looked up from the event's message flow, and its SOAP listener port
        // is used instead of the port the base delegate would choose.
        return getMBTestServer(getEvent().getMsgFlow()).getSOAPListenerPort();
    }
    
    protected HttpClient getHttpClient(String targetURL, String method, String charsetEncoding, byte[] soapMessage)
    {
        // Anonymous subclass whose prepareConnection runs the base setup first, so the headers set
        // here replace any base values with the same names.
        return new HttpClient(targetURL, method, charsetEncoding, soapMessage) {
            public void prepareConnection(HttpURLConnection connection)
            {
                super.prepareConnection(connection);
                
                // add SOAPAction header, and Content-type by SOAP version
                String actionHeader = fEvent.getRequest().createProperty("SOAP_OPERATION").getStringValue();
                String soapVer =  fEvent.getRequest().createProperty("SOAP_VERSION").getStringValue(); 
                
                // A missing operation still sends a SOAPAction header, with an empty value.
                if (actionHeader == null)
                {
                    actionHeader=""; //$NON-NLS-1$
                }
                                
                // specify the SOAPAction header
                connection.setRequestProperty("SOAPAction", actionHeader);				//$NON-NLS-1$
                
                // Any version other than SOAP 1.2 or SOAP 1.1 leaves Content-type as the base
                // setup left it.
                if ("SOAP 1.2".equals(soapVer))
                {
                	// for SOAP 1.2, set Content-type
                	connection.setRequestProperty("Content-type", "application/soap+xml; charset=utf-8");
                }
                else if ("SOAP 1.1".equals(soapVer))
                {
                	// for SOAP 1.1, set Content-type
                	connection.setRequestProperty("Content-type", "text/xml; charset=utf-8");
                }
            }
        };
    }
}
