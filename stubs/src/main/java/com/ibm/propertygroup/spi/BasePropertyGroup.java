/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.BasePropertyGroup
 * (served by no registry and held by no part): an ordered group of properties and nested groups. Only the
 * members the project calls are present.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class BasePropertyGroup extends BasePropertyDescriptor implements IPropertyGroup
{
    private List<IPropertyDescriptor> properties = new ArrayList<IPropertyDescriptor>();

    public BasePropertyGroup(String name, String displayName, String description) throws CoreException
    {
        super(name, displayName, description);
    }

    /** Appends a property or nested group and makes this group its parent. */
    public void addProperty(IPropertyDescriptor property)
    {
        properties.add(property);
        if (property instanceof BasePropertyDescriptor) {
            ((BasePropertyDescriptor) property).setParent(this);
        }
    }

    public IPropertyDescriptor[] getProperties()
    {
        return properties.toArray(new IPropertyDescriptor[properties.size()]);
    }

    public IPropertyDescriptor getProperty(String name)
    {
        for (IPropertyDescriptor property : properties) {
            if (name != null && name.equals(property.getName())) {
                return property;
            }
        }
        return null;
    }

    /** A copy with its own property list (the properties themselves are shared). */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        BasePropertyGroup clone = (BasePropertyGroup) super.clone();
        clone.properties = new ArrayList<IPropertyDescriptor>(properties);
        return clone;
    }
}
