package com.ibm.etools.iseries.perspective.model.ui;

import java.util.Properties;

import org.eclipse.jface.wizard.WizardPage;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

/**
 * A page that another plug-in adds to the iSeries project wizard: once the wizard has made the
 * project, each page is given it to store what the user chose.
 */
public abstract class AbstractISVWizardPage extends WizardPage
{
    /** The values the page has taken from the user, by property name, kept for the wizard. */
    protected final Properties cachedProperties = new Properties();

    protected AbstractISVWizardPage()
    {
        super("ISVWizardPage"); //$NON-NLS-1$
    }

    protected void cacheProperty(String name, String value)
    {
        cachedProperties.setProperty(name, value);
    }

    public abstract void resourceCreated(AbstractISeriesResource resource);
}
