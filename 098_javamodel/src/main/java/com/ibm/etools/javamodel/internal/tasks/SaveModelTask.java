/*
 * Saves a model's compilation unit in two progress steps: it reconciles the unit, then commits it
 * if it is a working copy or saves it directly if not. Either write happens only when
 * JavaModelPlugin.handleValidateEdit returns true. If the model has no type yet, the task ends at
 * once without touching anything.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class is used to save a model.
 * 
 */
public class SaveModelTask extends AbstractJavaModelTask {

    public String getDisplayName() {
        return Messages.SaveModelTask_0;
    }

    public boolean isSystem() { // appear in progress monitor?
        return false;
    }

    protected void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
        // Two units of work are planned: one for the reconcile and one for the commit or save.
        monitor.beginTask(null, 2);
        IType type = model.getType();
        // A null type means the model was never prepared; done() is still called so the progress
        // monitor is closed.
        if (type == null) {
            monitor.done();
            return;
        }

        if (JavaModelPlugin.getDefault().isDebugging())
            Debug.trace(new StringBuffer().append("[tasks] Saving java model ").append(model.getJavaFile()).toString(), "tasks"); //$NON-NLS-1$ //$NON-NLS-2$

        monitor.subTask(Messages.SaveModelTask_1);

        type.getCompilationUnit().reconcile(ICompilationUnit.NO_AST, false, null, monitor);
        monitor.worked(1);

        // first, do normal save
        if (type.getCompilationUnit().isWorkingCopy()) {

            monitor.subTask(Messages.SaveModelTask_2);
            // If validation refuses the edit, the commit is skipped with no error, yet the second
            // unit of work is still reported below.
            if (JavaModelPlugin.handleValidateEdit(type.getCompilationUnit(), null)) {
                type.getCompilationUnit().commitWorkingCopy(true, monitor);
            }
        }
        else if (JavaModelPlugin.handleValidateEdit(type.getCompilationUnit(), null)) {
            type.getCompilationUnit().save(monitor, true);
        }
        monitor.worked(1);
        monitor.done();
    }

}
