/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.common.FolderProperty
 * (served by no registry and held by no part): a string property naming a folder. Only the members the project
 * calls are present.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class FolderProperty extends BaseSingleValuedProperty
{
    public FolderProperty(String name, String displayName, String description, BasePropertyGroup propertyGroup,
        boolean enabled) throws CoreException
    {
        super(name, displayName, description, String.class, propertyGroup);
        setEnabled(enabled);
    }
}
