/*
 * Stand-in for the maker's property group framework interface com.ibm.propertygroup.INodeProperty (served by no
 * registry and held by no part): a node of a tree property. The project only passes nodes on, so no members are
 * present beyond those of a descriptor.
 */
package com.ibm.propertygroup;

/** A node of a tree property. */
public interface INodeProperty extends IPropertyDescriptor
{
}
