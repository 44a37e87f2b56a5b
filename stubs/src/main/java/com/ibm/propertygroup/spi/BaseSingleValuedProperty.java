/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.BaseSingleValuedProperty
 * (served by no registry and held by no part): one typed value whose changes are offered to the vetoable
 * listeners first and then announced. Only the members the project calls are present.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseSingleValuedProperty extends BasePropertyDescriptor implements ISingleValuedProperty
{
    /** The value class, default value and valid values. */
    protected BasePropertyType propertyType;
    protected Object value;
    /** The valid values as shown to the user, index-aligned with the valid values (set by subclasses). */
    protected String[] validStringValues;
    private boolean readOnly;
    private String id;

    /** Creates the property and adds it to the given group (if any). */
    public BaseSingleValuedProperty(String name, String displayName, String description, Class<?> propertyType,
        BasePropertyGroup propertyGroup) throws CoreException
    {
        super(name, displayName, description);
        this.propertyType = new BasePropertyType(propertyType);
        if (propertyGroup != null) {
            propertyGroup.addProperty(this);
        }
    }

    /** Gives the property the id by which the UI extensions and help find it. */
    public void assignID(String id)
    {
        this.id = id;
    }

    public void setDefaultValue(Object defaultValue)
    {
        propertyType.setDefaultValue(defaultValue);
    }

    /** Limits the value to the given choices. */
    public void setValidValues(Object[] validValues) throws CoreException
    {
        propertyType.setValidValues(validValues);
    }

    /** Marks the property as shown but not editable by the user. */
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    /** Keeps the property out of the UI (its value still counts); kept on the property type. */
    public void setHidden(boolean hidden)
    {
        propertyType.setHidden(hidden);
    }

    public BasePropertyType getPropertyType()
    {
        return propertyType;
    }

    /**
     * Sets the valid value whose string form is the given text; a property whose values are not limited takes
     * the text itself when its value class is String. Anything else is refused with a CoreException.
     */
    public void setValueAsString(String text) throws CoreException
    {
        String[] validStrings = propertyType.getValidValuesAsStrings();
        if (validStrings.length > 0) {
            for (int i = 0; i < validStrings.length; i++) {
                if (validStrings[i].equals(text)) {
                    setValue(propertyType.getValidValues()[i]);
                    return;
                }
            }
        } else if (propertyType.getType() == String.class) {
            setValue(text);
            return;
        }
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.propertygroup", //$NON-NLS-1$
            "Not a valid value of " + getName() + ": " + text)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public Object getValue()
    {
        return value;
    }

    public String getValueAsString()
    {
        return value == null ? null : value.toString();
    }

    /** Sets the value unless a vetoable listener refuses it (then a CoreException carries the veto). */
    public void setValue(Object newValue) throws CoreException
    {
        Object oldValue = value;
        PropertyChangeEvent event = new PropertyChangeEvent(this, PropertyChangeEvent.PROPERTY_VALUE_CHANGE, oldValue,
            newValue);
        try {
            fireVetoableChange(event);
        } catch (PropertyVetoException e) {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.propertygroup", e.getMessage(), e)); //$NON-NLS-1$
        }
        value = newValue;
        firePropertyChange(event);
    }
}
