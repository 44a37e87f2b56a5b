/*
 * Stand-in for Apache WSIL4J (org.apache.wsil, the WS-Inspection library Web Tools ships), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.apache.wsil;

import org.w3c.dom.Element;

/** An abstract (human-readable description) of a WS-Inspection element. */
public class Abstract
{
    private final String text;

    public Abstract(Element element)
    {
        text = element.getTextContent();
    }

    public String getText()
    {
        return text;
    }
}
