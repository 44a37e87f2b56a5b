/*
 * Holds the SOAP-over-HTTP settings that SOAPOverHTTPBindingOperation reads when it builds
 * binding, operation and port elements. The two style values are set by the constructor. Every
 * other setting stays null until its setter is called.
 */
package com.ibm.etools.msg.wsdl.generator;

import java.util.HashMap;

public class SOAPOverHTTPBindingOptions extends BindingOptions {
    
    /**
     * A null value here makes the binding operation write an empty soapAction.
     */
    private String fBindingOperationSOAPActionURI;
    private String fBindingSOAPStyle;
    /**
     * The binding operation acts only on "rpc" or "document". Any other value leaves use unset.
     */
    private String fBindingOperationSOAPStyle;
    private String fBindingSOAPTransport;
    private String fSOAPPortAddressURI;
    /**
     * Keyed by input or output name. An entry whose value is 4 yields encoded use, and any other
     * value or a missing entry yields literal. The binding operation reads this map whenever the
     * style is rpc or document, so it must be set first.
     */
    private HashMap fEncodingStyle;
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$
    
    public SOAPOverHTTPBindingOptions(String bindingSOAPStyle, String bindingOperationSOAPStyle) {
        
        setBindingSOAPStyle(bindingSOAPStyle);
        setBindingOperationSOAPStyle(bindingOperationSOAPStyle);
    }
    
    public String getBindingOperationSOAPActionURI() {
        return fBindingOperationSOAPActionURI;
    }
    
    public String getBindingSOAPStyle() {
        return fBindingSOAPStyle;
    }
    
    public String getBindingSOAPTransport() {
        return fBindingSOAPTransport;
    }
    
    public String getSOAPPortAddressURI() {
        return fSOAPPortAddressURI;
    }
    
    public void setBindingOperationSOAPActionURI(String string) {
        fBindingOperationSOAPActionURI = string;
    }
    
    public void setBindingSOAPStyle(String string) {
        fBindingSOAPStyle = string;
    }
    
    /**
     * @param transport The transport to set.
     */
    public void setBindingSOAPTransport(String transport) {
        fBindingSOAPTransport = transport;
    }
    
    public void setSOAPPortAddressURI(String string) {
        fSOAPPortAddressURI = string;
    }
    
    public String getBindingOperationSOAPStyle() {
        return fBindingOperationSOAPStyle;
    }
    
    public void setBindingOperationSOAPStyle(String operationSOAPStyle) {
        fBindingOperationSOAPStyle = operationSOAPStyle;
    }
    
    public HashMap getEncodingStyle() {
        return fEncodingStyle;
    }
    
    public void setEncodingStyle(HashMap fEncodingStyle) {
        this.fEncodingStyle = fEncodingStyle;
    }
    
}
