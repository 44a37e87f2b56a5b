/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

/** A discovery tree element: a display name, children, whether the user may select it, and the object behind it. */
public class ConnectorTreeElement implements IDiscoveryTreeElement
{
    protected String elementId;
    protected String displayName;
    protected String objectType;
    protected List<IDiscoveryTreeElement> childElement;
    protected boolean selectable;
    protected Object data;

    public String getDisplayName()
    {
        return displayName;
    }

    public String getObjectType()
    {
        return objectType;
    }

    public List<IDiscoveryTreeElement> getChildElement()
    {
        if (childElement == null) {
            childElement = new ArrayList<IDiscoveryTreeElement>();
        }
        return childElement;
    }

    public boolean isSelectable()
    {
        return selectable;
    }

    public String getElementId()
    {
        return elementId;
    }

    public void setElementId(String value)
    {
        this.elementId = value;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public void setObjectType(String value)
    {
        this.objectType = value;
    }

    public void setSelectable(boolean value)
    {
        this.selectable = value;
    }

    public Object getData()
    {
        return data;
    }

    public void setData(Object value)
    {
        this.data = value;
    }
}
