package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;

import org.eclipse.jface.action.IAction;

/**
 * An editor action associated with links that can be represented in graphical viewers.
 *
 * @see com.ibm.etools.references.management.ILink
 * @see org.eclipse.jface.action.IAction
 * @see AbstractEditorAction
 */
public interface IEditorAction extends IAction {

  /**
   * Determines whether the action can be added to the menu. This method should be called first before adding it, setting component, and running it.
   *
   * @return <code>true</code> if the selections are valid for the action, <code>false</code> otherwise
   */
  public boolean canActionBeAdded();

  /**
   * Associates the editor action with a link. If the link cannot be used by the action, the <code>canActionBeAdded()</code> method should return false.
   *
   * @param link a link with information for each type of link
   */
  public void setLink(ILink link);

}
