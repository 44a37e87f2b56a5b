/*
 * Collects every file reached during an Eclipse resource traversal into the caller's set, filling
 * it in place. It never descends into a folder that is its project's Java output location. One
 * validator per visitor caches each project's output folder across visits.
 */
package com.ibm.etools.mft.builder;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class BuilderResourceVisitor implements IResourceVisitor 
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private Set fChanged;
  private OutputFolderValidator folderValidator;

  public BuilderResourceVisitor(Set changed) 
  {
    fChanged = changed;
    folderValidator = new OutputFolderValidator();
  }

  /**
   * Returning false for an output folder stops the traversal below it; every other resource
   * returns true so the walk continues.
   */
  public boolean visit(IResource resource) throws CoreException 
  {
    // We should not process project output folders
    if (resource.getType() == IResource.FOLDER && folderValidator.isJavaOutputDirectory((IFolder)resource)) return false;
    // Only files are recorded; a file already in the set is not added twice.
    if (resource.getType() == IResource.FILE) { fChanged.add(resource); }
    return true;
  }
      
} //End class
