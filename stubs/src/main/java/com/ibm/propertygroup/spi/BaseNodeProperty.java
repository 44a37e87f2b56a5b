/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.BaseNodeProperty (served by
 * no registry and held by no part): a tree node with children, a selection ("set") state, a highlight and the
 * property group configuring it. Only the members the project calls are present.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseNodeProperty extends BasePropertyDescriptor implements INodeProperty
{
    protected final List<INodeProperty> children = new ArrayList<INodeProperty>();
    protected IPropertyGroup configurationParameters;
    protected boolean set;
    protected boolean highLighted;

    public BaseNodeProperty(String name, String displayName, String description)
    {
        super(name, displayName, description);
    }

    public void addChild(INodeProperty child)
    {
        children.add(child);
    }

    /** The property group that configures what this node stands for. */
    public void setConfigurationParameters(IPropertyGroup configurationParameters)
    {
        this.configurationParameters = configurationParameters;
    }

    /** Whether the node is selected (checked). */
    public void setSet(boolean set)
    {
        this.set = set;
    }

    /** Whether the node is shown highlighted (the one whose details are shown). */
    public void setHighLighted(boolean highLighted)
    {
        this.highLighted = highLighted;
    }
}
