/*
 * Stand-in for the maker's property group framework interface com.ibm.propertygroup.IPropertyGroup
 * (served by no registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.propertygroup;

/** An ordered group of properties and nested groups. */
public interface IPropertyGroup extends IPropertyDescriptor
{
    IPropertyDescriptor[] getProperties();

    /** @return the direct child with the given name, or null */
    IPropertyDescriptor getProperty(String name);
}
