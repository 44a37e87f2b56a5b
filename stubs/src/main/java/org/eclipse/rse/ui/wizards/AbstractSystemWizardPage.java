/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A wizard page whose subclass builds its contents in createContents and finishes its part of the
 * wizard in performFinish; errors may be given as system messages or exceptions.
 */
public abstract class AbstractSystemWizardPage extends WizardPage
{
    public AbstractSystemWizardPage(IWizard wizard, String pageName, String pageDescription)
    {
        super(pageName);
        setWizard(wizard);
        if (wizard instanceof ISystemWizard)
            setTitle(((ISystemWizard)wizard).getWizardPageTitle());
        setDescription(pageDescription);
    }

    /**
     * As in RSE, the contents are made in the page's own composite, which becomes the page's
     * control: a page whose createContents answers the parent never hides the wizard's page container.
     */
    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, org.eclipse.swt.SWT.NONE);
        org.eclipse.swt.layout.GridLayout layout = new org.eclipse.swt.layout.GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout(layout);
        createContents(composite);
        setControl(composite);
        Control focus = getInitialFocusControl();
        if (focus != null)
            focus.setFocus();
    }

    public abstract Control createContents(Composite parent);

    protected abstract Control getInitialFocusControl();

    /** Called when the wizard finishes; false keeps the wizard open. */
    public abstract boolean performFinish();

    /** The page's message line (its title area's message and error message). */
    public org.eclipse.rse.ui.messages.ISystemMessageLine getMessageLine()
    {
        return new RSEDialogPageMessageLine(this);
    }

    public void clearErrorMessage()
    {
        super.setErrorMessage(null);
    }

    public void clearMessage()
    {
        super.setMessage(null);
    }

    public void setErrorMessage(SystemMessage message)
    {
        super.setErrorMessage(message == null ? null : message.getLevelOneText());
    }

    public void setErrorMessage(Throwable exc)
    {
        super.setErrorMessage(exc == null ? null : exc.toString());
    }

    public void setErrorMessage(String message)
    {
        super.setErrorMessage(message);
    }

    /** A page with its own title (the wizard's page title otherwise). */
    public AbstractSystemWizardPage(IWizard wizard, String pageName, String pageTitle, String pageDescription)
    {
        this(wizard, pageName, pageDescription);
        if (pageTitle != null)
            setTitle(pageTitle);
    }

    private String helpId;

    /** The help id of the page's control (set when the control is created). */
    public void setHelp(String helpId)
    {
        this.helpId = helpId;
        if (getControl() != null)
            org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), helpId);
    }

    protected void addFillerLine(Composite parent, int columns)
    {
        org.eclipse.rse.ui.SystemWidgetHelpers.createLabel(parent, "", columns); //$NON-NLS-1$
    }

    protected void addGrowableFillerLine(Composite parent, int columns)
    {
        org.eclipse.rse.ui.SystemWidgetHelpers.createLabel(parent, "", columns) //$NON-NLS-1$
            .setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.SWT.FILL, org.eclipse.swt.SWT.FILL, true, true, columns, 1));
    }

    protected void addSeparatorLine(Composite parent, int columns)
    {
        org.eclipse.swt.widgets.Label l = new org.eclipse.swt.widgets.Label(parent, org.eclipse.swt.SWT.SEPARATOR | org.eclipse.swt.SWT.HORIZONTAL);
        l.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.SWT.FILL, org.eclipse.swt.SWT.CENTER, true, false, columns, 1));
    }

    /** Gives the control the focus (after an error in it). */
    protected void setFocus(Control control)
    {
        if (control != null && !control.isDisposed())
            control.setFocus();
    }
}
