/*
 * Stand-in for RSE's org.eclipse.rse.ui.propertypages.SystemBasePropertyPage (Remote System Explorer UI):
 * a workbench property page whose subclasses build their contents in createContentArea, check them in
 * verifyPageContents (asked before OK) and report through the page as message line.
 */
package org.eclipse.rse.ui.propertypages;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class SystemBasePropertyPage extends PropertyPage implements ISystemMessageLine {

    private SystemMessage systemErrorMessage;

    protected abstract Control createContentArea(Composite parent);

    protected abstract boolean verifyPageContents();

    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        createContentArea(composite);
        return composite;
    }

    public ISystemMessageLine getMessageLine() {
        return this;
    }

    public boolean performOk() {
        return verifyPageContents() && super.performOk();
    }

    public void clearErrorMessage() {
        systemErrorMessage = null;
        setErrorMessage((String) null);
    }

    public void clearMessage() {
        setMessage((String) null);
    }

    public SystemMessage getSystemErrorMessage() {
        return systemErrorMessage;
    }

    public void setErrorMessage(SystemMessage message) {
        systemErrorMessage = message;
        setErrorMessage(message == null ? null : message.getLevelOneText());
    }

    public void setErrorMessage(Throwable exception) {
        setErrorMessage(exception == null ? null : exception.getMessage());
    }

    public void setMessage(SystemMessage message) {
        setMessage(message == null ? null : message.getLevelOneText());
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** Lets the control take the free width of its row. */
    protected void grabExcessSpace(org.eclipse.swt.widgets.Control c)
    {
        Object d = c.getLayoutData();
        if (d instanceof org.eclipse.swt.layout.GridData)
            ((org.eclipse.swt.layout.GridData) d).grabExcessHorizontalSpace = true;
        else
        {
            org.eclipse.swt.layout.GridData g = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
            c.setLayoutData(g);
        }
    }

    protected org.eclipse.swt.widgets.Label addFillerLine(Composite parent, int columns)
    {
        org.eclipse.swt.widgets.Label l = new org.eclipse.swt.widgets.Label(parent, org.eclipse.swt.SWT.NONE);
        org.eclipse.swt.layout.GridData d = new org.eclipse.swt.layout.GridData();
        d.horizontalSpan = columns;
        l.setLayoutData(d);
        return l;
    }

    /** Whether the page shows Restore Defaults and Apply; subclasses answer false to hide them. */
    protected boolean wantDefaultAndApplyButton()
    {
        return true;
    }
}
