/*
 * Declares what a web service operation exposes, namely its name, parameters, encoding style,
 * documentation and owning service, plus exec for running it against an HTTP request and response.
 */
package com.ibm.etools.webservice.rt.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Element;

public interface Operation extends Invocable
{
    /**
     * OperationSupport.makeParameter tries these encoding style URIs in this order.
     */
    public static final String[] ENCODINGS = { "http://schemas.xmlsoap.org/soap/encoding/",
            "http://xml.apache.org/xml-soap/literalxml",
            "http://www.ibm.com/namespaces/xmi" };

    public void exec(
        ServiceInvoker servlet,
        HttpServletRequest req,
        HttpServletResponse res)
        throws Exception;

    public String getDocumentation();

    public String getEncodingStyleUri();

    public String getName();

    public OperationParameter[] getParameters();

    public Service getService();

    public void importDocumentation(Element elt);

}
