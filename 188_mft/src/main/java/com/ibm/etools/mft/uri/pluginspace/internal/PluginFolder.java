package com.ibm.etools.mft.uri.pluginspace.internal;

import com.ibm.etools.mft.uri.pluginspace.IPluginFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A class which represents the folders in the Pluginspace
 * repository.  This class is implemented in a fashion similar
 * to other resources in Eclipse, containing references to its
 * children resources.
 */
public class PluginFolder extends PluginContainer
  implements IPluginFolder {

  /**
   * Members start empty and are set when the folder's element closes.
   */
  public PluginFolder(PluginResource parent) {
    super(parent);
  }

  public PluginFolder(PluginResource parent, String name) {
    super(parent, name);
  }

  /**
   * Folders cannot be created, deleted or moved; each attempt throws a CoreException with a bundle
   * message.
   */
  public void create(boolean force, boolean local,
                     IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFolder"
        + ".cannotCreatePluginFolder");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
    
  }


  public void create(int updateFlags, boolean local,
                     IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFolder"
        + ".cannotCreatePluginFolder");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
    
  }

  public void delete(boolean force, boolean keepHistory,
                     IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFolder"
        + ".cannotDeletePluginFolder");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
  }


  public IFile getFile(String name) {
    // TODO do we want to get the members and check if we need to return something?
    return null;
  }


  public IFolder getFolder(String name) {
    // TODO do we want to get the members and check if we need to return something?
    return null;
  }

  public int getType() {
    // Makes the XML handler parse name and timestamp text inside this element as folder data.
    return IResource.FOLDER;
  }


  public void move(IPath destination, boolean force,
                   boolean keepHistory,
                   IProgressMonitor monitor) throws CoreException {
    //Add error specific to Pluginspace
    String pattern = plugin.getResourceBundle().getString("PluginFolder"
        + ".cannotMovePluginFolder");
    IStatus status = new Status(IStatus.ERROR, pluginId,
        0, pattern, null);
    throw new CoreException(status);    
    
  }

  // Members of IFolder added after this class was written: plug-in space folders are not linked.

  public void createLink(IPath localLocation, int updateFlags, IProgressMonitor monitor) throws CoreException {
  }

  public void createLink(java.net.URI location, int updateFlags, IProgressMonitor monitor) throws CoreException {
  }
}
