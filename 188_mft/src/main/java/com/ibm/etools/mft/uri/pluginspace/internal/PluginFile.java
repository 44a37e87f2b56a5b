/*
 * Represents a file node in the read-only plug-in space tree that FileSystemXmlHandler builds. The
 * handler creates the node with its parent, then fills in the name and modification stamp through
 * the inherited setters. Every operation that would change the file (append, create, delete, move,
 * set contents) throws a CoreException whose message comes from the plug-in's resource bundle.
 * Charset queries fall back to the workspace encoding because no per-file charset is stored.
 */
package com.ibm.etools.mft.uri.pluginspace.internal;

import com.ibm.etools.mft.uri.pluginspace.IPluginFile;

import java.io.InputStream;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A class representing files in the Pluginspace.  These resources are
 * built from an XML file and cannot be modified.
 */
public class PluginFile
  extends PluginResource
  implements IPluginFile {

  private int encoding_;

  /**
   * Constructs a PluginFile with a parent only.
   */
  public PluginFile(PluginResource parent) {
    // The name stays empty until the XML handler sees the file's name element and calls setName.
    // The parent is what endElement later returns to through getParent.
    super(parent);
  }

  public PluginFile(PluginResource parent,
                    String name) {
    super(parent, name);
  }


  /**
   * The key is built as "PluginFile.cannotAppendPluginFile", and the status carries code 0 and no
   * nested exception, so callers get only the localized text. The other mutators below follow the
   * same pattern with their own keys.
   */
  public void appendContents(InputStream source,
                             boolean force,
                             boolean keepHistory,
                             IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotAppendPluginFile");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
    
  }


  public void appendContents(InputStream source,
                             int updateFlags,
                             IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotAppendPluginFile");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
    
  }

  public void create(InputStream source, boolean force,
                     IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotCreatePluginFile");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
    
  }


  public void create(InputStream source, int updateFlags,
                     IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotCreatePluginFile");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
  }

  /**
   * Only this three-argument form throws; the two-argument delete overloads inherited from
   * PluginResource do nothing.
   */
  public void delete(boolean force, boolean keepHistory,
                     IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotDeletePluginFile");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
  }


  public InputStream getContents() throws CoreException {
    // TODO this is a key area to implement
    return null;
  }


  /**
   * The force flag is ignored, so both overloads give the same result.
   */
  public InputStream getContents(boolean force) throws CoreException {
    // TODO -- what is "force" supposed to do in this case?
    return getContents();
  }


  public int getEncoding() throws CoreException {
    return encoding_;
  }


  public IFileState[] getHistory(IProgressMonitor monitor)
    throws CoreException {
    // Returns an empty array rather than null, since no local history is kept for these files.
    return new IFileState[0];
  }

  /**
   * FILE makes FileSystemXmlHandler.updateState return to its file state after a nested name or
   * timestamp element. It also makes PluginContainer.exists stop descending at this node.
   */
  public int getType() {
    return IResource.FILE;
  }


  public void move(IPath destination,
                   boolean force, boolean keepHistory,
                   IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotMove");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
    
  }

  /**
   * All four setContents overloads share the "PluginFile.cannotSetContents" key, whether the
   * source is a stream or an earlier file state.
   */
  public void setContents(IFileState source, boolean force,
                          boolean keepHistory, IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotSetContents");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
  }


  public void setContents(IFileState source, int updateFlags,
                          IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotSetContents");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
    
  }

  public void setContents(InputStream source, boolean force,
                          boolean keepHistory, IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotSetContents");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);
    
  }


  public void setContents(InputStream source, int updateFlags,
                          IProgressMonitor monitor)
    throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFile"
        + ".cannotSetContents");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
    
  }

  // Members of IFile added after this class was written: plug-in space files are not linked and
  // take their charset from the workspace.

  public void createLink(IPath localLocation, int updateFlags, IProgressMonitor monitor) throws CoreException {
  }

  /**
   * Linking is not supported, and both createLink forms return without doing anything or throwing.
   */
  public void createLink(java.net.URI location, int updateFlags, IProgressMonitor monitor) throws CoreException {
  }

  public String getCharset() throws CoreException {
    return getCharset(true);
  }

  public String getCharset(boolean checkImplicit) throws CoreException {
    // With checkImplicit true the answer is the workspace default encoding; with false it is null,
    // because no explicit charset is ever recorded for the file.
    return checkImplicit ? org.eclipse.core.resources.ResourcesPlugin.getEncoding() : null;
  }

  public String getCharsetFor(java.io.Reader reader) throws CoreException {
    // The reader's content is not examined, so the result is the same as getCharset().
    return getCharset(true);
  }

  public org.eclipse.core.runtime.content.IContentDescription getContentDescription() throws CoreException {
    // No content type is derived for plug-in space files.
    return null;
  }

  /**
   * The new charset is ignored, so a later getCharset still reports the workspace encoding.
   */
  public void setCharset(String newCharset) throws CoreException {
  }

  public void setCharset(String newCharset, IProgressMonitor monitor) throws CoreException {
  }
}
