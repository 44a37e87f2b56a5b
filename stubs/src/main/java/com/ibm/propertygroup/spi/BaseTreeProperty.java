/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.BaseTreeProperty (served by
 * no registry and held by no part): a property shown as a tree under one root node. Only the members the project
 * calls are present.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.INodeProperty;

import org.eclipse.core.runtime.CoreException;

public class BaseTreeProperty extends BasePropertyDescriptor
{
    protected final INodeProperty root;
    /** Whether the user can select (check) nodes of the tree. */
    protected boolean selectableTree = true;
    /** Whether the root node itself is shown. */
    protected boolean showRoot = true;

    public BaseTreeProperty(String name, String displayName, String description, INodeProperty root)
        throws CoreException
    {
        super(name, displayName, description);
        this.root = root;
    }
}
