/*
 * Stand-in for Apache WSIL4J (org.apache.wsil, the WS-Inspection library Web Tools ships), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.apache.wsil.client;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.wsil.WSILDocument;

/** Reads the WS-Inspection document at a URL. */
public class WSILProxy
{
    private final String url;
    private WSILDocument document;

    public WSILProxy(String url)
    {
        this.url = url;
    }

    /** The document at the URL, read on first use. */
    public synchronized WSILDocument getWSILDocument() throws Exception
    {
        if (document == null)
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = new WSILDocument(factory.newDocumentBuilder().parse(url));
        }
        return document;
    }
}
