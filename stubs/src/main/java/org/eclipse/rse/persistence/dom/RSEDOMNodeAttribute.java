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
    private String type;

    public RSEDOMNodeAttribute(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    /** An attribute with its declared type (null: untyped). */
    public RSEDOMNodeAttribute(String key, String value, String type)
    {
        this(key, value);
        this.type = type;
    }

    /** The declared type; null when none was given. */
    public String getType()
    {
        return type;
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
