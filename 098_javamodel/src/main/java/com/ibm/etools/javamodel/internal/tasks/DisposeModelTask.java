/*
 * Releases the editor resources a prepared model holds and removes the model from
 * JavaModelManager. It undoes the connections made when PrepareModelTask looked up the type: the
 * annotation model is detached from the file's document, and the shared working copy is released.
 * Afterwards the model is dropped from the manager.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IWorkingCopyManager;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class DisposeModelTask extends AbstractJavaModelTask {

  public DisposeModelTask() {
    if (JavaModelPlugin.getDefault().isDebugging())
      Debug.trace("[command] Dispose Command Created", "commandexec"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getDisplayName() {
    return Messages.DisposeModelTask_0;
  }

  public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
    // A model without a type was never prepared, so no connections exist to release.
    if (model.getType() == null)
      return;// Nothing to dispose
    if (JavaModelPlugin.getDefault().isDebugging())
      Debug.trace("[tasks] Disposing JavaModel: " + model.getJavaFile(),  "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
    IWorkingCopyManager wcm = JavaUI.getWorkingCopyManager();
    IDocumentProvider dcmp = JavaUI.getDocumentProvider();

    IDocument doc;
    // A fresh FileEditorInput for the same file is used as the key for the document provider and
    // the working copy manager. The annotation model is disconnected first, only when a document
    // exists, and the working copy second.
    IEditorInput edt = new FileEditorInput(model.getJavaFile());
    doc = dcmp.getDocument(edt);
    if (doc != null)
      dcmp.getAnnotationModel(edt).disconnect(doc);
    wcm.disconnect(edt);

    JavaModelManager manager = JavaModelManager.getInstance();
    manager.removemodel(model);
  }

  /**
   * Reported as a system task, like PrepareModelTask, because disposal is housekeeping rather than
   * a user action.
   */
  public boolean isSystem() {
    return true;
  }

  public ISchedulingRule getSchedulingRule() {
    return ResourcesPlugin.getWorkspace().getRoot();
  }

}
