package org.eclipse.jst.j2ee.internal.listeners;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorPresenter;

/**
 * Stand-in for WTP's org.eclipse.jst.j2ee.internal.listeners.ValidateEditListener (bundle
 * org.eclipse.jst.j2ee.ui, not served here): the presenter that lets a ResourceStateValidator check
 * out read-only files (validate edit) and ask the user about files changed on disk, prompting on the
 * shell given by setShell, or on the part's shell. Without a shell the prompts answer no.
 */
public class ValidateEditListener implements ResourceStateValidatorPresenter {

    private final IWorkbenchPart part;
    private final ResourceStateValidator validator;
    private Shell shell;

    public ValidateEditListener(IWorkbenchPart part, ResourceStateValidator validator) {
        this.part = part;
        this.validator = validator;
    }

    public void setShell(Shell shell) {
        this.shell = shell;
    }

    private Shell getShell() {
        if (shell == null && part != null && part.getSite() != null)
            return part.getSite().getShell();
        return shell;
    }

    /** Runs the validator with this presenter; a failure is returned as the status of the exception. */
    public IStatus validateState() {
        if (validator == null)
            return ResourceStateValidator.OK_STATUS;
        try {
            return validator.validateState(this);
        } catch (CoreException e) {
            return e.getStatus();
        }
    }

    /** The context handed to IWorkspace.validateEdit: the shell to prompt on (null runs headless). */
    public Object getValidateEditContext() {
        return getShell();
    }

    public boolean promptForInconsistentFileRefresh(List files) {
        return ask("Inconsistent files", "The following files have been changed on the file system. Do you want to reload them?", files); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean promptForInconsistentFileOverwrite(List files) {
        return ask("Inconsistent files", "The following files have been changed on the file system. Do you want to overwrite them?", files); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private boolean ask(String title, String message, List files) {
        Shell s = getShell();
        if (s == null || files == null || files.isEmpty())
            return false;
        StringBuffer text = new StringBuffer(message);
        for (int i = 0; i < files.size(); i++)
            text.append("\n").append(files.get(i)); //$NON-NLS-1$
        return MessageDialog.openQuestion(s, title, text.toString());
    }
}
