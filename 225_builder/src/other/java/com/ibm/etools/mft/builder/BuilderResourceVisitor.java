/*
 * Walks a resource tree and adds every file it reaches to the supplied set. It skips the contents
 * of folders that OutputFolderValidator reports as Java output directories.
 */
package com.ibm.etools.mft.builder;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class BuilderResourceVisitor implements IResourceVisitor{

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
    private Set fChanged;
    private OutputFolderValidator folderValidator;
    
    public BuilderResourceVisitor(Set changed) {
         super();
         fChanged = changed;
         folderValidator = new OutputFolderValidator();
    }
    
    /**
     * Returning false stops descent into that folder. Projects and other folders return true, so
     * their members are visited.
     */
    public boolean visit(IResource resource) throws CoreException {
        if (resource.getType() == IResource.FOLDER && folderValidator.isJavaOutputDirectory((IFolder)resource))
            return false;
        else if (resource.getType() == IResource.FILE)
            fChanged.add(resource);
        return true;
    }


}
