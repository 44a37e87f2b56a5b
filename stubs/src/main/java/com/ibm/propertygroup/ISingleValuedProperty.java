/*
 * Stand-in for the maker's property group framework interface com.ibm.propertygroup.ISingleValuedProperty
 * (served by no registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.propertygroup;

/** A property holding one value. */
public interface ISingleValuedProperty extends IPropertyDescriptor
{
    Object getValue();

    String getValueAsString();
}
