/*
 * Base for editor actions that open the Java class named by a link. Subclasses decide which links
 * qualify and how the class name is extracted. The lookup and opening are delegated to a held
 * OpenToJavaClassAction, using the project of the link's container resource.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;

public abstract class OpenToJavaClassInEditorAction extends AbstractEditorAction implements IEditorAction {

  private OpenToJavaClassAction openAction = new OpenToJavaClassAction();

  /**
   * @see com.ibm.etools.struts.treeviewer.IEditorAction#canActionBeAdded()
   */
  public boolean canActionBeAdded() {
    if (!validLinkType(link))
      return false;
    // Must precede the inner check, which looks the type up from this project and class name.
    setActionToLink();
    return openAction.canActionBeAdded();

  }

  /**
   * Get class name from a link
   *
   * @param link
   *          to check for class name
   */
  public abstract String getClassNameFromLink(ILink link);

  /**
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    // Rebuilt on every run, since the link may have changed after canActionBeAdded.
    setActionToLink();
    openAction.run();
  }

  private void setActionToLink() {
    if (link == null)
      return;
    openAction.setProject(link.getContainer().getResource().getProject());
    openAction.setClassName(getClassNameFromLink(link));
  }

  public abstract boolean validLinkType(ILink link);

}
