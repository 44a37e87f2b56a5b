package com.ibm.etools.iseries.perspective.model.ui;

import org.eclipse.jface.wizard.WizardPage;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

/**
 * A page that another plug-in adds to the iSeries project wizard: once the wizard has made the
 * project, each page is given it to store what the user chose.
 */
public abstract class AbstractISVWizardPage extends WizardPage
{
    protected AbstractISVWizardPage()
    {
        super("ISVWizardPage"); //$NON-NLS-1$
    }

    public abstract void resourceCreated(AbstractISeriesResource resource);
}
