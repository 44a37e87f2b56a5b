package com.ibm.etools.mft.uri.pluginspace.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A class which represents containers in the plug-in space.
 * Implemented in much the same was as normal eclipse containers,
 * so this class contains references to child resources.
 */
public class PluginContainer
  extends PluginResource
  implements IContainer {

  /**
   * Members set by the XML handler; stays null when the no-argument constructor is used.
   */
  protected PluginResource[] members_;
  
  /**
   * Construts a PluginContainer with default data.
   */
  public PluginContainer() {
    super();
  }

  /**
   * Constructs a PluginContainer with a parent only.
   */
  public PluginContainer(PluginResource parent) {
    super(parent);

    // set default members to empty
    members_ = PluginConstants.EMPTYRESOURCES;
  }

  /**
   * Constructs a PluginContainer with a parent and a name, but
   * no members
   */
  public PluginContainer(PluginResource parent,
                         String name) {
    super(parent, name);

    // set default members to empty
    members_ = PluginConstants.EMPTYRESOURCES;
  }


  public boolean exists(IPath path) {
    // Only the first segment is matched at this level; the rest is resolved recursively by the
    // child.
    String childName = path.segment(0);
    
    IResource child = null;
    for (int i = 0; i < members_.length; i++) {
      // Names match case-insensitively when the file system ignores case, and the first member
      // that matches wins.
      if (getCaseSensitive()) {
        if (members_[i].getName().equals(childName)) {
          child = members_[i];
          break;
        }
      } else {
        if (members_[i].getName().equalsIgnoreCase(childName)) {
          child = members_[i];
          break;
        }
      }
    }

    // check if child not found
    if (child == null)
      return false;

    // child found -> check if last segment
    // or child neither folder nor project
    int type = child.getType();    
    // A file found before the path ends still counts as existing, so "f.xsd/x" is true when
    // "f.xsd" is a file.
    if ((type != IResource.FOLDER && type != IResource.PROJECT)
        || (path.segmentCount() <= 1))
      return true;

    // go to next step
    return ((IContainer)child).exists(path.removeFirstSegments(1));
    
  }

  /**
   * Every findMember variant returns null, so this tree cannot be searched by member.
   */
  public IResource findMember(String name) {
    return null;
  }


  public IResource findMember(String name,
                              boolean includePhantoms) {
    return null;
  }

  public IResource findMember(IPath path) {
    return null;
  }

  public IResource findMember(IPath path,
                              boolean includePhantoms) {
    return null;
  }

  public IFile getFile(IPath path) {

    return null;
  }

  public IFolder getFolder(IPath path) {

    return null;
  }

  public IResource[] members() throws CoreException {
    // The internal array is returned directly, so a caller that changes it changes this container.
    return members_;
  }

  public IResource[] members(boolean includePhantoms) throws CoreException {
    return members_;
  }

  public IResource[] members(int memberFlags) throws CoreException {
    
    // Unlike the other members methods, this overload returns null.
    return null;
  }

  public IFile[] findDeletedMembersWithHistory(int depth,
                                               IProgressMonitor monitor) 
    throws CoreException {
    return new IFile[0];
  }

  //// utility methods

  public void setMembers(PluginResource [] members) {
    // The array is stored as given, without a copy.
    members_ = members;
  }  

  // Members of IContainer added after this class was written: no charset or resource filters
  // are kept for plug-in space folders.

  public String getDefaultCharset() throws CoreException {
    return getDefaultCharset(true);
  }

  public String getDefaultCharset(boolean checkImplicit) throws CoreException {
    return checkImplicit ? org.eclipse.core.resources.ResourcesPlugin.getEncoding() : null;
  }

  public void setDefaultCharset(String charset) throws CoreException {
  }

  public void setDefaultCharset(String charset, IProgressMonitor monitor) throws CoreException {
  }

  public org.eclipse.core.resources.IResourceFilterDescription createFilter(int type,
      org.eclipse.core.resources.FileInfoMatcherDescription matcherDescription, int updateFlags,
      IProgressMonitor monitor) throws CoreException {
    return null;
  }

  public org.eclipse.core.resources.IResourceFilterDescription[] getFilters() throws CoreException {
    return new org.eclipse.core.resources.IResourceFilterDescription[0];
  }
}
