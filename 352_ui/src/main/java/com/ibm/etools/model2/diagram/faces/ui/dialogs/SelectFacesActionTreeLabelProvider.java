/*
 * Gives tree nodes their labels and icons: a managed bean shows its name with a bean icon, a Faces
 * action shows its action name with an action icon, and any other element gets null text and no
 * image. The listener methods keep no listeners, and isLabelProperty returns false, so no property
 * change causes a relabel.
 */
package com.ibm.etools.model2.diagram.faces.ui.dialogs;

import com.ibm.etools.model2.diagram.faces.ui.FacesUIPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SelectFacesActionTreeLabelProvider implements ILabelProvider {
  /**
   * Icons come from the plugin by path, so they are shared images held by the plugin rather than
   * created here, which is why dispose has nothing to free.
   */
  public Image getImage(Object element) {
    if (element instanceof ManagedBeanHandle)
      return FacesUIPlugin.getDefault().getImage("icons/obj16/jbroot.gif");
    else if (element instanceof FacesActionHandle)
      return FacesUIPlugin.getDefault().getImage(
          "icons/obj16/JSFactn_obj.gif");
    else
      return null;
  }

  public String getText(Object element) {
    if (element instanceof ManagedBeanHandle) {
      ManagedBeanHandle handle = (ManagedBeanHandle) element;
      return handle.getName();
    } else if (element instanceof FacesActionHandle) {
      FacesActionHandle handle = (FacesActionHandle) element;
      return handle.getActionName();
    } else
      return null;
  }

  public void addListener(ILabelProviderListener listener) {
  }

  public void dispose() {
  }

  public boolean isLabelProperty(Object element, String property) {
    return false;
  }

  public void removeListener(ILabelProviderListener listener) {
  }
}
