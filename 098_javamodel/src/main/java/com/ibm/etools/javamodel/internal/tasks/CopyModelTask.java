/*
 * Copies a model's compilation unit into a destination package under a new type name and records
 * the resulting file. The destination package is created first if missing. The unit's working copy
 * is then reconciled and committed so the copy includes unsaved edits. Name collisions and invalid
 * names are resolved by retrying with an adjusted name. After the copy, the new file is looked up
 * among the package's children and handed to the addImportsToCopy hook.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModelStatusConstants;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Callers configure the task with setDestination, setNewName and setForce before it runs, and read
 * getNewFile afterwards.
 */
public class CopyModelTask extends AbstractJavaModelTask {

  private IPackageFragment destination;
  private String newName;
  private boolean force;
  private IFile newFile;

  public CopyModelTask() {}

  public void executeTask(JavaModel model, IProgressMonitor pm) throws JavaModelException {
    // Without a destination the task does nothing, and newFile stays null.
    if (destination == null)
      return;

    if (!destination.exists()) {
      // The destination package does not exist yet, so create it
      // from the destination's path relative to the source folder.
      IPackageFragmentRoot pkgFragmentRoot = (IPackageFragmentRoot) destination.getParent();
      IResource resource = destination.getResource();
      IPath path = resource.getProjectRelativePath();
      // The source folder prefix is removed, so a package folder such as com/acme becomes the
      // package name com.acme.
      path = JavaCodeUtil.stripJavaSourceFolder(resource.getProject(), path);
      String pkgName = path.toString().replace('/', '.');
      destination = pkgFragmentRoot.createPackageFragment(pkgName, false, pm);
    }

    boolean ok = false;
    String name = newName;
    name = JavaCodeUtil.capitalizeFirst(name);
    // Only the text before the first dot becomes the type name, so "Foo.java" yields "Foo".
    int firstDot = name.indexOf('.');
    if (firstDot != -1)
      name = name.substring(0, firstDot);

    // Each failed attempt adjusts name and retries. A name collision bumps the name through
    // JavaCodeUtil.increment, status 983 legalizes it, and any other status is rethrown. The loop
    // ends once an attempt raises no exception, even when validateEdit refused the copy.
    while (!ok) {
      try {
        // Reconciling and committing the working copy before copying makes the new file carry the
        // editor's current content.
        model.getType().getCompilationUnit().reconcile(ICompilationUnit.NO_AST, false, null, pm);
        if (JavaModelPlugin.handleValidateEdit(model.getType().getCompilationUnit(), null)){
          model.getType().getCompilationUnit().commitWorkingCopy(false, pm);
          model.getType().getCompilationUnit().copy(destination, null, name + ".java", force, pm);
        }
        ok = true;
      } catch (JavaModelException ex) {
        switch (ex.getJavaModelStatus().getCode()) {
          case IJavaModelStatusConstants.NAME_COLLISION :
            name = JavaCodeUtil.increment(name);
            break;
          case 983 : // invalid name
            name = JavaCodeUtil.legalizeJavaIdentifier(name);
            break;
          default :
            throw ex;
        }
      }
    }

    // The copied unit is found by its final name, which may differ from newName after collisions,
    // so that newFile refers to the file that was actually written.
    IJavaElement[] elements = ((IParent) destination).getChildren();
    IJavaElement element = null;
    for (int i = 0; i < elements.length; i++) {
      element = elements[i];
      if ((name + ".java").equals(element.getElementName())) {
        newFile = (IFile) element.getCorrespondingResource();
        break;
      }
    }

    if (element != null)
      addImportsToCopy(element, pm);
  }

  public IFile getNewFile() {
    return newFile;
  }

  public void setDestination(IPackageFragment frag) {
    destination = frag;
  }

  public void setForce(boolean b) {
    force = b;
  }

  public void setNewName(String string) {
    newName = string;
  }

  /**
   * Empty hook that subclasses override to adjust imports in the copied unit.
   */
  protected void addImportsToCopy(IJavaElement element, IProgressMonitor pm) {}

  /**
   * Locking the whole workspace root keeps package creation and copying from running alongside
   * other workspace changes.
   */
  public ISchedulingRule getSchedulingRule() {
    return ResourcesPlugin.getWorkspace().getRoot();
  }

  public String getDisplayName() {
    return Messages.CopyModelCommand_0;
  }

  public boolean isSystem() {
    return false;
  }


}
