/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.wizards.newconnection.ISystemNewConnectionWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** A new-connection wizard page contributed by one subsystem configuration. */
public abstract class AbstractSystemNewConnectionWizardPage extends AbstractSystemWizardPage implements ISystemNewConnectionWizardPage
{
    protected ISubSystemConfiguration parentFactory;

    public AbstractSystemNewConnectionWizardPage(IWizard wizard, ISubSystemConfiguration parentConfig, String pageName, String pageTitle, String pageDescription)
    {
        super(wizard, pageName, pageDescription);
        setTitle(pageTitle);
        this.parentFactory = parentConfig;
    }

    public ISubSystemConfiguration getSubSystemConfiguration()
    {
        return parentFactory;
    }

    /** A horizontal separator line spanning the given number of columns. */
    protected void addSeparatorLine(Composite parent, int nbrColumns)
    {
        Label line = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = nbrColumns;
        line.setLayoutData(data);
    }
}
