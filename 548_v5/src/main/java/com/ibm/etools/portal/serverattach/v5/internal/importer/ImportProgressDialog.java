/*
 * Progress dialog for import operations that exposes the progress indicator and task label
 * inherited from the JFace ProgressMonitorDialog, so callers can drive them directly.
 */
package com.ibm.etools.portal.serverattach.v5.internal.importer;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The progress dialog for importing operations
 */
public class ImportProgressDialog extends ProgressMonitorDialog
{

    public ImportProgressDialog(Shell parent)
    {
        super(parent);
    }

    public ProgressIndicator getIndicator()
    {
        return progressIndicator;
    }

    public void setTaskLabel(String newLabel)
    {
        // The label widget exists only once the dialog's contents are built, so the null check
        // makes earlier calls do nothing.
        if (taskLabel != null)
            taskLabel.setText(newLabel);
    }

    public String getTaskLabel()
    {
        return taskLabel.getText();
    }

    protected Control createDialogArea(Composite parent)
    {
    	Composite composite = (Composite) super.createDialogArea(parent);

        return composite;
    }

}
