/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.persistence.dom;

/** A named value of a node of a profile's persisted form. */
public class RSEDOMNodeAttribute
{
    private final String key;
    private final String value;

    public RSEDOMNodeAttribute(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }
}
