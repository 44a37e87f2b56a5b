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
    private boolean hidden;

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

    /** Whether the property is kept out of the UI. */
    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public Object[] getValidValues()
    {
        return validValues;
    }

    public void setValidValues(Object[] validValues)
    {
        this.validValues = validValues;
    }

    /** The valid values in their string form; empty when the values are not limited. */
    public String[] getValidValuesAsStrings()
    {
        if (validValues == null) {
            return new String[0];
        }
        String[] strings = new String[validValues.length];
        for (int i = 0; i < validValues.length; i++) {
            strings[i] = String.valueOf(validValues[i]);
        }
        return strings;
    }
}
