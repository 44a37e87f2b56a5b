package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Opens up an editor corresponding to the IJavaElement associated with a link.
 *
 * @see org.eclipse.jface.action.Action
 * @see org.eclipse.jdt.core.IJavaElement
 */
public class OpenToJavaElementAction extends Action {

  private IJavaElement javaElement;

  public OpenToJavaElementAction() {
    this(null, ResourceHandler.WebStructure_action_OpenToJavaElement);
  }

  public OpenToJavaElementAction(IJavaElement newJavaElement) {
    this(newJavaElement, ResourceHandler.WebStructure_action_OpenToJavaElement);
  }

  public OpenToJavaElementAction(IJavaElement newJavaElement, String newName) {
    super(newName);
    this.javaElement = newJavaElement;
  }

  public OpenToJavaElementAction(String newName) {
    this(null, newName);
  }

  public IJavaElement getJavaElement() {
    return javaElement;
  }

  /**
   *
   * @return boolean whether the java element is set and exists
   */
  public boolean isEnabled() {
    // An element that has been deleted since it was set disables the action.
    if (javaElement != null && javaElement.exists())
      return true;
    return false;
  }

  /**
   *
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    run(this.javaElement);
  }

  /**
   * Opens an editor on the given java element and reveals it.
   *
   * @param javaElement
   */
  public void run(IJavaElement javaElement) {
    // This does nothing for null, but it does not check exists(), unlike isEnabled.
    if (javaElement == null)
      return;
    try {
      // Failures to open or reveal the element are logged, not shown to the user.
      IEditorPart editorPart = JavaUI.openInEditor(javaElement);
      if (editorPart != null) {
        JavaUI.revealInEditor(editorPart, javaElement);
      }
    } catch (JavaModelException jme) {
      StrutsPlugin.getLogger().log(jme);
    } catch (PartInitException pie) {
      StrutsPlugin.getLogger().log(pie);
    }
  }

  /**
   * Sets the java element to open.
   *
   * @param javaElement
   */
  public void setJavaElement(IJavaElement javaElement) {
    this.javaElement = javaElement;
  }

}
