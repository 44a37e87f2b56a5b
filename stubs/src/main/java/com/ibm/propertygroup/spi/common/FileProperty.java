/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.common.FileProperty (served
 * by no registry and held by no part): a string property naming a file, chosen among files with the given
 * extensions. Only the members the project calls are present.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class FileProperty extends BaseSingleValuedProperty
{
    protected final String[] fileExtensions;
    /** Whether folders are offered too when browsing for the file. */
    protected final boolean showFolders;

    public FileProperty(String name, String displayName, String description, BasePropertyGroup propertyGroup,
        String[] fileExtensions, boolean showFolders) throws CoreException
    {
        super(name, displayName, description, String.class, propertyGroup);
        this.fileExtensions = fileExtensions;
        this.showFolders = showFolders;
    }

    public FileProperty(String name, String displayName, String description, BasePropertyGroup propertyGroup,
        String[] fileExtensions) throws CoreException
    {
        this(name, displayName, description, propertyGroup, fileExtensions, false);
    }
}
