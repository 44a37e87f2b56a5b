/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** A key/value entry of a property set. */
public interface IProperty
{
    String getKey();

    String getLabel();

    void setLabel(String label);

    String getValue();

    void setValue(String value);

    IPropertyType getType();

    void setType(IPropertyType type);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
