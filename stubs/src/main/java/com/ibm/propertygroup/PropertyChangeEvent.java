/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.PropertyChangeEvent
 * (served by no registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.propertygroup;

/** A change of a property: its value (type VALUE) or its enablement (ENABLED / DISABLED). */
public class PropertyChangeEvent extends java.beans.PropertyChangeEvent
{
    private static final long serialVersionUID = 1L;

    public static final int PROPERTY_VALUE_CHANGE = 0;
    public static final int PROPERTY_ENABLED = 1;
    public static final int PROPERTY_DISABLED = 2;

    private final int propertyChangeType;

    public PropertyChangeEvent(Object source, int propertyChangeType, Object oldValue, Object newValue)
    {
        super(source, source instanceof IPropertyDescriptor ? ((IPropertyDescriptor) source).getName() : null,
            oldValue, newValue);
        this.propertyChangeType = propertyChangeType;
    }

    public int getPropertyChangeType()
    {
        return propertyChangeType;
    }
}
