/*
 * Stand-in for Apache WSIL4J (org.apache.wsil, the WS-Inspection library Web Tools ships), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.apache.wsil;

import org.w3c.dom.Document;

/** A parsed WS-Inspection document. */
public class WSILDocument
{
    /** The WS-Inspection 1.0 namespace. */
    public static final String NS_WSIL = "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; //$NON-NLS-1$

    private final Inspection inspection;

    public WSILDocument(Document document)
    {
        inspection = new Inspection(document.getDocumentElement());
    }

    public Inspection getInspection()
    {
        return inspection;
    }
}
