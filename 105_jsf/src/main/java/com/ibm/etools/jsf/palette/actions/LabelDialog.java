/*
 * Modal dialog with one optional text field for a label. The typed text is copied when OK is
 * pressed and read back through getLabel after the dialog closes.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LabelDialog extends Dialog {

    /**
     * Remains an empty string if the dialog is cancelled.
     */
    private String label = ""; //$NON-NLS-1$

    private Text labelText = null;

    public LabelDialog(Shell parentShell) {
        super(parentShell);
    }

    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        // Two columns hold the caption and the text field side by side; the field fills its cell
        // and takes any spare width.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.verticalSpacing = 10;
        gridLayout.horizontalSpacing = 10;
        composite.setLayout(gridLayout);

        Label lbl = new Label(composite, SWT.NONE);
        lbl.setText(ResourceHandler.getString("LabelDialog_Label_(Optional)__1")); //$NON-NLS-1$

        labelText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        labelText.setLayoutData(data);
        return composite;
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(ResourceHandler.getString("LabelDialog_Configure_Label_2")); //$NON-NLS-1$
    }

    /**
     * The text is read here, before the superclass closes the dialog and disposes its widgets,
     * because the Text cannot be queried after that.
     */
    protected void okPressed() {
        label = labelText.getText();
        super.okPressed();
    }

    public String getLabel() {
        return label;
    }
}
