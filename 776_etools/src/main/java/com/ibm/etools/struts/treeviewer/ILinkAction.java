package com.ibm.etools.struts.treeviewer;

import org.eclipse.jface.action.IAction;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Actions shown for a web component and module; callers check canActionBeAdded after setting the
 * component and before adding the action to a menu.
 */
public interface ILinkAction extends IAction {

  /**
   * Determines whether the action can be added to the menu. This method should be called first before adding it, setting component, and running it.
   * 
   * @return <code>true</code> if the selections are valid for the action, <code>false</code> otherwise
   */
  public boolean canActionBeAdded();

  /**
   * Associates the action with a web component. If the component cannot be used by the action, the <code>canActionBeAdded()</code> method should return false.
   * 
   * @param component
   *            the <code>IVirtualComponent</code> the action works on.
   */
  public void setComponent(IVirtualComponent component);

  /**
   * Associates the struts action with a module.
   * 
   * @param moduleName
   *            string representing a module.
   */
  public void setModule(String moduleName);

}
