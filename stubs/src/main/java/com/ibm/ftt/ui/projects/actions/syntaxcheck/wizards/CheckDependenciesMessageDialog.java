/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.ui.projects.actions.syntaxcheck.wizards;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks, before a syntax check, whether to use the member's known dependencies (selection 0) or to
 * refresh them first (selection 1); shows the known dependencies when there are any.
 */
public class CheckDependenciesMessageDialog extends MessageDialog
{
    private final boolean hasDependencies;
    private String lastRefreshTimeStamp;
    private String details;
    private Button refreshButton;
    private int selection;

    public CheckDependenciesMessageDialog(Shell shell, String message, int defaultIndex, boolean hasDependencies)
    {
        super(shell, "Syntax Check", null, message, QUESTION, //$NON-NLS-1$
                new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, defaultIndex);
        this.hasDependencies = hasDependencies;
        selection = hasDependencies ? 0 : 1;
    }

    public void setLastRefreshTimeStamp(String timeStamp)
    {
        lastRefreshTimeStamp = timeStamp;
    }

    public void setDetailsTextMessage(String text)
    {
        details = text;
    }

    protected Control createCustomArea(Composite parent)
    {
        Composite area = new Composite(parent, SWT.NONE);
        area.setLayout(new GridLayout(1, false));
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
        Button known = new Button(area, SWT.RADIO);
        known.setText("Check with the known dependencies" //$NON-NLS-1$
                + (lastRefreshTimeStamp == null ? "" : " (refreshed " + lastRefreshTimeStamp + ")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        known.setEnabled(hasDependencies);
        known.setSelection(selection == 0);
        refreshButton = new Button(area, SWT.RADIO);
        refreshButton.setText("Refresh the dependencies first"); //$NON-NLS-1$
        refreshButton.setSelection(selection == 1);
        if (details != null)
        {
            Text text = new Text(area, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL);
            text.setText(details);
            GridData data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 80;
            text.setLayoutData(data);
        }
        return area;
    }

    protected void buttonPressed(int buttonId)
    {
        if (refreshButton != null && !refreshButton.isDisposed())
            selection = refreshButton.getSelection() ? 1 : 0;
        super.buttonPressed(buttonId);
    }

    /** 0: check with the known dependencies; 1: refresh them first. */
    public int getSelection()
    {
        return selection;
    }
}
