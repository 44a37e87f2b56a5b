/*
 * Stand-in for the Eclipse Web Tools relational database connection UI (org.eclipse.wst.rdb.connection.ui, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.connection.internal.ui.wizards;

/** One property of a connection shown in a properties table: its label and value. */
public class ConnectionDisplayProperty
{
    private final String propertyName;
    private final String value;

    public ConnectionDisplayProperty(String propertyName, String value)
    {
        this.propertyName = propertyName;
        this.value = value;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public String getValue()
    {
        return value;
    }
}
