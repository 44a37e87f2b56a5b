/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** The type of a property's value: string, integer, boolean or one of some values. */
public interface IPropertyType
{
    int TYPE_STRING = 0;
    int TYPE_INTEGER = 1;
    int TYPE_ENUM = 2;
    int TYPE_BOOLEAN = 3;

    /** One of the TYPE_ constants. */
    int getType();

    boolean isString();

    boolean isInteger();

    boolean isBoolean();

    boolean isEnum();

    String[] getEnumValues();
}
