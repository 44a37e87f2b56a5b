/*
 * Wraps one JavaCommand so it runs as a model task against a prepared model. The command is
 * skipped when the model has no type yet. Progress is reported in two units, one before and one
 * after the command, and done() runs even if the command throws.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class ExecuteSingleJavaCommandTask extends AbstractJavaModelTask {

  private JavaCommand command;
  
  public ExecuteSingleJavaCommandTask(JavaCommand command) {
    this.command = command;
  }

  protected void executeTask(JavaModel model, IProgressMonitor progressMonitor) throws JavaModelException {
    // Two work units are declared: one is marked as soon as the model proves prepared, the other
    // when the command completes.
    progressMonitor.beginTask(null, 2);
    if (model.getType() == null) {
      progressMonitor.done();
      return;
    } else {
      progressMonitor.worked(1);
      try {
        command.execute(model,progressMonitor);
        progressMonitor.worked(1);
      } finally {
        progressMonitor.done();
      }
    }
  }

}
