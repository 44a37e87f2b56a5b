package com.ibm.etools.mft.builder;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * This visitor determines which files go into
 * the added / changed / removed sets.
 */
public class BuilderDeltaVisitor implements IResourceDeltaVisitor {
  
  /**
   * Copyright string.
   */                                           
  public static final String copyright = 
    "Licensed Material - Property of Acme "                             +  //$NON-NLS-1$
    "5724-E11, 5724-E26 "                                               +  //$NON-NLS-1$
    "(c)Copyright Acme Corp. 2002, 2003 - "                             +  //$NON-NLS-1$
    "All Rights Reserved. "                                             +  //$NON-NLS-1$
    "US Government Users Restricted Rights - "                          +  //$NON-NLS-1$
    "Use,duplication or disclosure restricted "                         +  //$NON-NLS-1$
    "by GSA ADP Schedule Contract with Acme Corp.";                        //$NON-NLS-1$

  /**
   * Added set.
   */
  private Set fAdded;

  /**
   * Changed set.
   */
  private Set fChanged;

  /**
   * Removed set.
   */
  private Set fRemoved;

  /**
   * Folder validator.
   */
  private OutputFolderValidator folderValidator;
  
  /**
   * Constructor.
   */
  public BuilderDeltaVisitor(Set a, Set c, Set r) {
    fAdded = a;
    fChanged = c;
    fRemoved = r;
    folderValidator = new OutputFolderValidator();
  }

  /**
   * @see IResourceDeltaVisitor 
   */
  public boolean visit(IResourceDelta rootDelta) throws CoreException {
    Trace.trace("DeltaBuildVisitor.visit()"); //$NON-NLS-1$
    IResource resource = rootDelta.getResource();
    int kind  = rootDelta.getKind();
        
    // make sure we don't build Java output folders...    
    if (resource.getType() == IResource.FOLDER &&
        folderValidator.isJavaOutputDirectory((IFolder) resource)) {
      return false;
    }
      
    if (resource.getType() == IResource.FILE) {      
      // Only the first kind bit found is used, so a delta with several kind bits counts in at most
      // one set.
      if ((kind & IResourceDelta.CHANGED) != 0) {
        // If the content and not just the metadata changed treat it as a content change
        if ((rootDelta.getFlags() & IResourceDelta.CONTENT) != 0) {
          fChanged.add(resource);
        }
      }
      else
      if ((kind & IResourceDelta.ADDED) != 0) {
        fAdded.add(resource);
      }
      else 
      if ((kind & IResourceDelta.REMOVED) != 0) {
        fRemoved.add(resource);
      }
    }  
    // continue to traverse the tree
    return true;
  }  
}
