package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class is used to rename a model.
 * 
 */
public class RenameModelTask extends AbstractJavaModelTask {
    protected String newName;

    public void executeTask(JavaModel context, IProgressMonitor monitor) throws JavaModelException {
        IType type = context.getType();
        if (type != null) {
            // The new name is capitalized before use, so both the file name and the qualified name
            // passed to the fixup start with an upper-case letter.
            newName = JavaCodeUtil.capitalizeFirst(newName); 
            String oldName = context.getJavaFile().getName();
            if (oldName.endsWith(".java")) {
                oldName = oldName.substring(0, oldName.length() - ".java".length()); //$NON-NLS-1$
            }
            // Keeps the package prefix of the current type and swaps in the new simple name; for
            // "a.b.Foo" renamed to "bar", this gives "a.b.Bar", and a type in the default package
            // gives just "Bar".
            String newQualifiedName = context.getQualifiedTypeName();
            int i = newQualifiedName.lastIndexOf('.');

            if (i != -1) {
                newQualifiedName = newQualifiedName.substring(0, i) + "."; //$NON-NLS-1$
            }
            else {
                newQualifiedName = ""; //$NON-NLS-1$
            }
            newQualifiedName = newQualifiedName + newName;

            // Read before the rename, because afterwards the handle still names the old
            // compilation unit and the old name would be lost.
            String typeName = context.getType().getFullyQualifiedName();
            // The boolean forces the rename even if a file with the new name already exists.
            type.getCompilationUnit().rename(newName + ".java", true, monitor); //$NON-NLS-1$
            
            performAdditionalFixup(context.getProject(), typeName, newQualifiedName);
        }
    }

    /**
     * Normally does nothing, here is where subclasses can perform additional fixup
     * 
     * @param project the project of the model.
     * @param oldQualifiedName the old qualified name of the model that is getting renamed.
     * @param newQualifiedName the new qualified name of the model that is getting renamed.
     */
    protected void performAdditionalFixup(IProject project, String oldQualifiedName, String newQualifiedName) {
        // Implemented in subclasses.
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    /**
     * Locks the whole workspace root because the rename changes the resource tree, and the new
     * file's path is outside the old file's rule.
     */
    public ISchedulingRule getSchedulingRule() {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    public String getDisplayName() {
        return Messages.RenameModelCommand_0;
    }

    public boolean isSystem() {
        return true;
    }
}
