/*
 * Stand-in for the maker's property group framework interface com.ibm.propertygroup.IPropertyDescriptor
 * (served by no registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.propertygroup;

/** A property or property group with an internal name. */
public interface IPropertyDescriptor
{
    String getName();

    /** @return the group holding this descriptor, or null for a top-level group */
    IPropertyGroup getParent();
}
