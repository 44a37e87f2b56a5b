/*
 * Stand-in for Apache WSIL4J (org.apache.wsil, the WS-Inspection library Web Tools ships), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.apache.wsil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The inspection (root) element of a WS-Inspection document. */
public class Inspection
{
    private final Link[] links;

    public Inspection(Element element)
    {
        List<Link> list = new ArrayList<Link>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "link".equals(n.getLocalName()) && WSILDocument.NS_WSIL.equals(n.getNamespaceURI())) //$NON-NLS-1$
                list.add(new Link((Element) n));
        links = list.toArray(new Link[list.size()]);
    }

    public Link[] getLinks()
    {
        return links;
    }
}
