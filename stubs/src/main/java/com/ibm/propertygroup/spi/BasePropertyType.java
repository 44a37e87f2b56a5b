/*
 * Stand-in for the maker's property group framework's property type (com.ibm.propertygroup.spi; served by no
 * registry and held by no part): the value class of a single-valued property, its default value and its valid
 * values. Only the members the project calls are present.
 */
package com.ibm.propertygroup.spi;

public class BasePropertyType
{
    private final Class<?> type;
    private Object defaultValue;
    private Object[] validValues;

    public BasePropertyType(Class<?> type)
    {
        this.type = type;
    }

    public Class<?> getType()
    {
        return type;
    }

    public Object getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public void setValidValues(Object[] validValues)
    {
        this.validValues = validValues;
    }
}
