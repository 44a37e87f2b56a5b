/*
 * Moves a model's compilation unit into a destination package, optionally renaming its file. The
 * old and new qualified names are computed before anything changes. The addImports hook runs
 * against the unit, and the destination package is created if absent. The committed working copy
 * is then moved, and the performAdditionalFixup hook receives both names. setDestination must be
 * called before executeTask.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class MoveModelTask extends AbstractJavaModelTask {

  protected IPackageFragment destination;
  protected String newName = null;

  public MoveModelTask() {}

  public void executeTask(JavaModel model, IProgressMonitor pm) throws JavaModelException {
    IType type = model.getType();
    if (type == null)
      return;
    // Old names are captured before the move because the type handle reflects the old location.
    String oldTypeName = type.getFullyQualifiedName();
    ICompilationUnit cu = type.getCompilationUnit();
    String oldPackName = cu.getParent().getElementName();
    String newPackName = destination.getElementName();
    if (newPackName == null)
      newPackName = ""; //$NON-NLS-1$
    // For package com.acme and type Foo this gives com.acme.Foo; for the default package, whose
    // name is empty, just Foo.
    String newQualifiedName = newPackName.length() == 0 ? type.getElementName() : newPackName + "." + type.getElementName(); //$NON-NLS-1$

    cu = type.getCompilationUnit();
    // The hook is called before the move, while the unit still sits in its old package.
    addImports(cu, pm, oldPackName, newPackName);
    if (!destination.exists()) {
      IPackageFragmentRoot ppfr = (IPackageFragmentRoot) destination.getParent();
      destination = ppfr.createPackageFragment(destination.getElementName(), true, pm);
    }
    // A bare name gets the extension, so "Bar" becomes "Bar.java". A null newName is passed to
    // move unchanged, which keeps the current file name.
    if (newName != null)
      if (!newName.endsWith(".java"))//$NON-NLS-1$
        newName = newName + ".java";//$NON-NLS-1$

    // The unit is moved only if validateEdit allows it, and only after the working copy is
    // committed, so unsaved edits travel with the file.
    cu.reconcile(ICompilationUnit.NO_AST, false, null, pm);
    if (JavaModelPlugin.handleValidateEdit(cu, null)){
      cu.commitWorkingCopy(false, pm);
      cu.move(destination, null, newName, true, pm);
  
      // Fix-ups run only when a primary type can be found after the move.
      IType newType = cu.findPrimaryType();
      if (newType != null)
        performAdditionalFixup(oldTypeName, newQualifiedName);
    }
  }

  protected void addImports(ICompilationUnit cu, IProgressMonitor pm, String oldPackName, String newPackName) throws JavaModelException {}

  
  protected void performAdditionalFixup(String oldQualifiedName, String newQualifiedName) {}
  
  public void setDestination(IPackageFragment frag) {
    destination = frag;
  }

  public ISchedulingRule getSchedulingRule() {
    return ResourcesPlugin.getWorkspace().getRoot();
  }

  public String getDisplayName() {
    return Messages.MoveModelCommand_0;
  }

  public boolean isSystem() {
    return false;
  }

  public void setNewName(String string) {
    newName = string;
  }

}
