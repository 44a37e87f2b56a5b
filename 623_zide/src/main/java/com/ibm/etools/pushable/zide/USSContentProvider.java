package com.ibm.etools.pushable.zide;

import com.ibm.etools.zos.subsystem.uss.USSFileSubSystemConfiguration;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemViewLabelAndContentProvider;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;

/**
 * Content provider for the tree of places to push to. A host name given
 * as input is replaced by the USS file subsystem of that host, so only
 * systems with USS on them show up.
 */
public class USSContentProvider extends SystemViewLabelAndContentProvider {

  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";

  public USSContentProvider() {
    super();
    // Deferred queries are turned off so children are fetched at once when the tree expands,
    // rather than filled in later in the background.
    setEnableDeferredQueries(false);
  }

  /**
   * Returns whether the given parent element
   * has any children.
   * @see SystemViewLabelAndContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object parent) {
    // A host name string is swapped for the host's USS file subsystem; if none matches, null goes
    // on to the superclass.
    if (parent instanceof String) {
      parent = getZosSystem((String)parent);
    }
    return super.hasChildren(parent);
  }

  /**
   * Returns the elements to show in the view.
   * @see SystemViewLabelAndContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    if (inputElement instanceof String) {
      inputElement = getZosSystem((String)inputElement);
    }
    return super.getElements(inputElement);
  }

  /**
   * Return the FileServiceSubSystem object associated with this hostname
   * (if that subsystem is associated with a USS connection, as indicated
   * by USSFileSubSystemConfiguration.isUSSFileService)
   * @param hostName The hostname to find the FileServiceSubSystem object for
   * @return the FileServiceSubSystem object associated with the hostname, or null
   * if it isn't found
   */
  private Object getZosSystem(String hostName) {
    // Only the first host whose alias matches is searched. Not every FileServiceSubSystem is USS,
    // so the file service is checked as well.
    IHost[] conns = RSECorePlugin.getDefault().getSystemRegistry().getHosts();
    for (int i = 0; i < conns.length; i++) {
      if (conns[i].getAliasName().equals(hostName)) {
        ISubSystem[] sss = conns[i].getSubSystems();
        for (int j = 0; j < sss.length; j++) {
          if (sss[j] instanceof FileServiceSubSystem) {
            if (USSFileSubSystemConfiguration.isUSSFileService(((FileServiceSubSystem)sss[j]).getFileService())) {
              return (FileServiceSubSystem)sss[j];
            }
          }

        }
      }
    }
    return null;
  }

  //Allows runtime to reset input to a new Host/SubSystem
  public void inputChanged(Viewer v, Object newInput, Object oldInput) {
    // Same string-to-subsystem swap as in getElements, so the input set on the viewer matches what
    // the other methods see.
    if (newInput instanceof String) {
      newInput = getZosSystem((String)newInput);
    }
    super.inputChanged(v, newInput, oldInput);
  }
}
