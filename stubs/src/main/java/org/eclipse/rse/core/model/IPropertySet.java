/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** A named set of properties, which may itself hold property sets. */
public interface IPropertySet extends IPropertySetContainer
{
    String getName();

    String getDescription();

    String[] getPropertyKeys();

    IProperty getProperty(String key);

    /** The value of the key; null if there is no such property. */
    String getPropertyValue(String key);

    IPropertyType getPropertyType(String key);

    /** Adds a string property, or sets the value of the property of the key. */
    IProperty addProperty(String key, String value);

    IProperty addProperty(String key, String value, IPropertyType type);

    boolean removeProperty(String key);

    java.util.Map getProperties();
}
