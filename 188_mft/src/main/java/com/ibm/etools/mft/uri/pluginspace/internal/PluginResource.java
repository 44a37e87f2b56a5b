/*
 * Models resources in the plug-in space as an in-memory tree, where each node holds only a name, a
 * parent link and a modification stamp, all set through the constructors or setters. Most
 * IResource operations here do nothing or report null, false or empty, so a subclass supplies
 * whatever real behaviour it needs. The newer IResource members delegate to the older ones: local
 * time stamps map to the modification stamp, raw locations to getLocation, and resource attributes
 * to isReadOnly. A static initializer probes once, at class load, whether the file system compares
 * names case sensitively, and subclasses read the result through getCaseSensitive.
 */
package com.ibm.etools.mft.uri.pluginspace.internal;

import com.ibm.etools.mft.uri.URIPlugin;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;

/**
 * A class representing resource objects in the plug-in space.
 * Containers and files in the plug-in space inherit from it.
 */
public class PluginResource implements IResource
{

  /**
   * Link to the enclosing resource; null for a root or when never set. getParent casts it to
   * IContainer, so a non-null parent must be a subclass that also implements IContainer, or the
   * call throws ClassCastException.
   */
  protected PluginResource parent_ = null;
  /**
   * Starts as the empty string rather than null, so a resource built with the no-argument
   * constructor reports "" from getName.
   */
  protected String name_ = "";
  /**
   * Holds IResource.NULL_STAMP until setModificationStamp or revertModificationStamp changes it;
   * getLocalTimeStamp and setLocalTimeStamp also read this value.
   */
  protected long modificationStamp_ = NULL_STAMP;
  
  /**
   * Written once by the static initializer and shared by every instance in the JVM.
   */
  private static boolean caseSensitive_;

  /**
   * Constructs a PluginResource with default data.
   */
  public PluginResource() {
    // do nothing
  }


  /**
   * Constructs a plugin resource with a parent
   */
  public PluginResource(PluginResource parent) {
    // Chains to the default constructor first so that the field defaults are in place before the
    // parent is stored.
    this();
    parent_ = parent;
  }


  /**
   * Constructs a PluginResource with some data.
   */
  public PluginResource(PluginResource parent,
                        String name) {
    // Chains through the parent constructor, so a resource built with a name also has its parent
    // set.
    this(parent);
    name_ = name;
  }


  public void accept(IResourceVisitor visitor) throws CoreException {
    // TODO Implement how? -- use a visitor class from another part
  }


  public void accept(IResourceVisitor visitor, int depth,
                     boolean includePhantoms) throws CoreException {
    // TODO Implement how? -- use a visitor class from another part    
    
  }


  public void accept(IResourceVisitor visitor, int depth,
                     int memberFlags) throws CoreException {
    // TODO Implement how? -- use a visitor class from another part
    
  }

  public void clearHistory(IProgressMonitor monitor) throws CoreException {
    
  }


  public void copy(IProjectDescription description, boolean force,
                   IProgressMonitor monitor) throws CoreException {
    
  }

  public void copy(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
    
  }
  
  public void copy(IProjectDescription description, int updateFlags,
                   IProgressMonitor montor) throws CoreException {
    
  }

  public void copy(IPath destination, int updateFlags, IProgressMonitor montor) throws CoreException {
    
  }
  
  public IMarker createMarker(String type) throws CoreException {
    // TODO How to implement this???  We can't store markers can we?
    return null;
  }


  public void delete(boolean force, IProgressMonitor monitor) throws CoreException {
    
  }

  public void delete(int updateFlags, IProgressMonitor montor) throws CoreException {
    
  }

  public void deleteMarkers(String type, boolean deep, int depth) throws CoreException {
    // TODO How to implement because we don't store markers??
  }

  /**
   * Returns false for any instance of this class, whatever its name or parent.
   */
  public boolean exists() {
    return false;
  }


  public IMarker findMarker(long id) throws CoreException {
    
    return null;
  }


  public IMarker[] findMarkers(String type, boolean includeSubtypes,
                               int depth) throws CoreException {
    
    return null;
  }

  public String getFileExtension() {
    
    return null;
  }
  
  public IPath getFullPath() {
    
    return null;
  }

  public IPath getLocation() {
    
    return null;
  }

  public IMarker getMarker(long id) {
    
    return null;
  }

  public long getModificationStamp() {
    return modificationStamp_;
  }

  public String getName() {
    return name_;
  }


  public IContainer getParent() {
    // The cast happens on every call; a null parent is returned as null without error.
    return (IContainer)parent_;
  }

  public String getPersistentProperty(QualifiedName qname)
    throws CoreException {
    
    return null;
  }

  public IProject getProject() {
    
    return null;
  }

  public IPath getProjectRelativePath() {
    
    return null;
  }

  public Object getSessionProperty(QualifiedName qname)
    throws CoreException {
    
    return null;
  }



  /**
   * Returns 0, which matches none of the IResource type constants (FILE, FOLDER, PROJECT, ROOT).
   */
  public int getType() {
    // subclasses return their own resource type
    
    return 0;
  }


  public IWorkspace getWorkspace() {
    
    return null;
  }

  public boolean isAccessible() {
    
    return false;
  }

  public boolean isLocal(int depth) {
    
    return false;
  }

  public boolean isPhantom() {
    
    return false;
  }

  public boolean isReadOnly() {
    
    return false;
  }

  public boolean isSynchronized(int depth) {
    
    return false;
  }


  public void move(IProjectDescription description, boolean force,
                   boolean keepHistory, IProgressMonitor monitor)
    throws CoreException {
    
  }

  public void move(IPath destination, boolean force, IProgressMonitor monitor) throws CoreException {
    
  }
  
  public void move(IProjectDescription description, int updateFlags,
                   IProgressMonitor monitor) throws CoreException {
    
  }

  public void move(IPath destination, int updateFlags, IProgressMonitor monitor) throws CoreException {
    
  }
  
  public void refreshLocal(int depth, IProgressMonitor monitor)
    throws CoreException {
    
  }

  public void setLocal(boolean flag, int depth,
                       IProgressMonitor monitor) throws CoreException {
    // physical properties are ignored
    
  }

 
  /**
   * Stores the value as given, with no ordering or range check, so a stamp can move backwards.
   */
  public void setModificationStamp(long modStamp) {
    modificationStamp_ = modStamp;
  }

  public void setName(String name) {
    // Accepts any string, including null, which getName then returns unchanged.
    name_ = name;
  }

  public void setParent(PluginResource parent) {
    // Accepts any PluginResource or null; the IContainer requirement is only enforced later, when
    // getParent casts the value.
    parent_ = parent;
  }

  public void setPersistentProperty(QualifiedName qname, String value) throws CoreException {
    
  }
  
  public void setReadOnly(boolean readOnly) {
    
  }


  public void setSessionProperty(QualifiedName qname, Object value) throws CoreException {
    
  }

  public void touch(IProgressMonitor monitor) throws CoreException {
    // we can't really implement this because we don't
    // change on the filesystem
    
  }


  public boolean isDerived() {
    
    return false;
  }


  public void setDerived(boolean isDerived) throws CoreException {
    
  }


  public boolean isTeamPrivateMember() {
    
    return false;
  }


  public void setTeamPrivateMember(boolean isTeamPrivate) throws CoreException {

  }


  public Object getAdapter(Class adapter) {
    
    return null;
  }

  protected final boolean getCaseSensitive()
  {
    // Returns the shared static flag that was computed once at class load.
    return caseSensitive_;
  }


  /** The plug-in id. */
  protected static final String pluginId = "com.ibm.etools.mft.uri"; 

  /** The Plugin instance */
  protected static final URIPlugin plugin =
    (URIPlugin) URIPlugin.getInstance();

  /**
   * Static initializer. Determines whether the file system
   * compares names case sensitively.
   */
  static
  {
    // File.compareTo orders abstract pathnames using the platform's rule: it ignores case on
    // Windows and respects case on Unix-like systems. On Windows "a" and "A" therefore compare as
    // 0 and the flag becomes false; on Linux they differ and it becomes true.
    File teste1 = new File("a");
    File teste2 = new File("A");

    if (teste1.compareTo(teste2) == 0)
    {
      caseSensitive_ = false;
    }
    else
    {
      caseSensitive_ = true;
    }
  } 


  // Members of IResource added after this class was written: plug-in space resources are
  // read-only, are not linked, hidden or virtual, and hold no properties or local history.

  public void accept(org.eclipse.core.resources.IResourceProxyVisitor visitor, int memberFlags) throws CoreException {
  }

  /**
   * This overload and the two-argument one above have empty bodies, so the proxy visitor is never
   * called.
   */
  public void accept(org.eclipse.core.resources.IResourceProxyVisitor visitor, int depth, int memberFlags) throws CoreException {
  }

  /**
   * A resource acts as a scheduling rule that contains only itself, so a parent does not contain
   * its children under this rule.
   */
  public boolean contains(org.eclipse.core.runtime.jobs.ISchedulingRule rule) {
    return rule == this;
  }

  /**
   * Conflicts are by identity only, so two distinct resources never conflict, even when one is the
   * parent of the other.
   */
  public boolean isConflicting(org.eclipse.core.runtime.jobs.ISchedulingRule rule) {
    return rule == this;
  }

  public org.eclipse.core.resources.IResourceProxy createProxy() {
    return null;
  }

  public int findMaxProblemSeverity(String type, boolean includeSubtypes, int depth) throws CoreException {
    // Returns -1, the value IResource defines for the case where no problem markers are found.
    return -1;
  }

  public long getLocalTimeStamp() {
    // Plug-in space resources keep one time value, so the local time stamp is the modification
    // stamp.
    return getModificationStamp();
  }

  public java.net.URI getLocationURI() {
    // Returns null whenever getLocation returns null, as it does in this class; when a subclass
    // supplies a path, the result is that path's file URI.
    IPath location = getLocation();
    return location == null ? null : location.toFile().toURI();
  }

  public org.eclipse.core.resources.IPathVariableManager getPathVariableManager() {
    return null;
  }

  public java.util.Map<QualifiedName, String> getPersistentProperties() throws CoreException {
    // The map is immutable and empty, so a caller cannot use it to store properties.
    return java.util.Collections.emptyMap();
  }

  public IPath getRawLocation() {
    // No path variables are resolved (getPathVariableManager returns null), so the raw location
    // and the resolved location are the same.
    return getLocation();
  }

  public java.net.URI getRawLocationURI() {
    return getLocationURI();
  }

  public org.eclipse.core.resources.ResourceAttributes getResourceAttributes() {
    // Builds a new ResourceAttributes object on each call, with only the read-only flag copied
    // from isReadOnly. Changing the returned object does not affect this resource, because
    // setResourceAttributes discards what it is given.
    org.eclipse.core.resources.ResourceAttributes attributes = new org.eclipse.core.resources.ResourceAttributes();
    attributes.setReadOnly(isReadOnly());
    return attributes;
  }

  public java.util.Map<QualifiedName, Object> getSessionProperties() throws CoreException {
    return java.util.Collections.emptyMap();
  }

  public boolean isDerived(int options) {
    return isDerived();
  }

  public boolean isHidden() {
    return false;
  }

  public boolean isHidden(int options) {
    return false;
  }

  public boolean isLinked() {
    return false;
  }

  public boolean isLinked(int options) {
    return false;
  }

  public boolean isVirtual() {
    return false;
  }

  public boolean isTeamPrivateMember(int options) {
    return isTeamPrivateMember();
  }

  public void revertModificationStamp(long value) throws CoreException {
    // Sets the stamp directly to the given value, with no check against the current one.
    setModificationStamp(value);
  }

  public void setDerived(boolean isDerived, IProgressMonitor monitor) throws CoreException {
  }

  public void setHidden(boolean isHidden) throws CoreException {
  }

  public long setLocalTimeStamp(long value) throws CoreException {
    // Ignores the argument and returns the current modification stamp. For example, if the stamp
    // is 5 and the call passes 99, it returns 5 and the stamp stays at 5.
    return getModificationStamp();
  }

  public void setResourceAttributes(org.eclipse.core.resources.ResourceAttributes attributes) throws CoreException {
  }
}
