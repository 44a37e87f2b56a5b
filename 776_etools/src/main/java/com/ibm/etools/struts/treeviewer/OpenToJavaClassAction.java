package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Opens up an editor corresponding to the class type associated with a link.
 *
 */
public class OpenToJavaClassAction extends Action {

  private IProject project;
  private String className;
  private IType classType;

  public OpenToJavaClassAction() {
    setText(getDefaultString());
  }

  public OpenToJavaClassAction(IProject projectContext, String className) {
    setText(getDefaultString());
    this.project = projectContext;
    this.className = className;
  }

  /**
   * Looks up the class type; the action can be added only if it was found.
   */
  public boolean canActionBeAdded() {
    // The lookup result is cached in classType so getType can return it, and run looks the type up
    // again.
    classType = findIType(project, className);
    if (classType != null)
      return true;
    return false;
  }

  /**
   * @param project
   *          the project whose class path is searched
   * @param className
   *          the fully qualified class name
   * @return the type, or <code>null</code> if it was not found
   */
  private IType findIType(IProject project, String className) {
    // An empty or missing class name or project gives null without querying the Java model.
    if (project == null || className == null || className.length() <= 0)
      return null;
    IJavaProject javaProject = JavaCore.create(project);
    if (javaProject != null) {
      try {
        return javaProject.findType(className);
      } catch (JavaModelException jme) {
        // A Java model failure is logged and treated as "type not found".
        StrutsPlugin.getLogger().log(jme);
      }
    }
    return null;
  }

  /**
   * Returns the action's default string message.
   *
   * @return String
   */
  public String getDefaultString() {
    return ResourceHandler.WebStructure_action_OpenToJavaClass;
  }

  /**
   *
   * @return type
   */
  public IType getType() {
    return classType;
  }

  /**
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    // The type is looked up again so a project or class name changed after canActionBeAdded takes
    // effect.
    classType = findIType(project, className);
    if (classType == null)
      return;
    try {
      IEditorPart editorPart = JavaUI.openInEditor(classType);
      if (editorPart != null) {
        JavaUI.revealInEditor(editorPart, (org.eclipse.jdt.core.IJavaElement) classType);
      }
    } catch (PartInitException pie) {
      StrutsPlugin.getLogger().log(pie);
    } catch (JavaModelException jme) {
      StrutsPlugin.getLogger().log(jme);
    }
  }

  /**
   *
   * @param newName
   *          the fully qualified class name to open
   */
  public void setClassName(String newName) {
    this.className = newName;
  }

  /**
   * Sets the project in which the class is looked up.
   *
   * @param project
   */
  public void setProject(IProject project) {
    this.project = project;
  }

}
