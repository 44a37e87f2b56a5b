/*
 * Stand-in for Apache WSIL4J (org.apache.wsil, the WS-Inspection library Web Tools ships), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.apache.wsil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A link of a WS-Inspection document to another inspection source (its referenced namespace and abstracts). */
public class Link
{
    private final String referencedNamespace;
    private final Abstract[] abstracts;

    public Link(Element element)
    {
        referencedNamespace = element.getAttribute("referencedNamespace"); //$NON-NLS-1$
        List<Abstract> list = new ArrayList<Abstract>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "abstract".equals(n.getLocalName()) && WSILDocument.NS_WSIL.equals(n.getNamespaceURI())) //$NON-NLS-1$
                list.add(new Abstract((Element) n));
        abstracts = list.toArray(new Abstract[list.size()]);
    }

    public String getReferencedNamespace()
    {
        return referencedNamespace;
    }

    public Abstract[] getAbstracts()
    {
        return abstracts;
    }
}
