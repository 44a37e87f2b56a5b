package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.ui.internal.ManagedSyncComposite;

import java.util.Properties;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This is the property page holding the panel for pushable configuration settings
 * which can be embedded in any Wizard
 *
 */

public class ManagedSyncPage extends WizardPage implements Listener {
    public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /** The panel of the property page */
    protected ManagedSyncComposite msComposite;

    protected IWizard wizard;

    protected String systemShortName;

    protected String dirName;
    
    protected Properties properties;


    /**
     * Constructor method
     * @param pageName the name of the page
     */
    protected ManagedSyncPage(String pageName) {
        super(pageName);
        // getWizard is normally null before the page is added to a wizard, so this field may stay
        // null.
        this.wizard = getWizard();

    }

    /**
     * Constructor method given wizard and the system shortname
     * @param pageName the name of the page
     * @param wizard the wizard to which this property page belong to
     * @param systemShortName The system short name
     */
    public ManagedSyncPage(String pageName, IWizard wizard,
            String systemShortName) {
        super(pageName);
        this.wizard = wizard;
        this.systemShortName = systemShortName;
    }

    /**
     * Constructor method
     * @param pageName the name of the page
     * @param wizard the wizard to which this property page belong to
     */
    public ManagedSyncPage(String pageName, IWizard wizard) {
        super(pageName);
        this.wizard = wizard;
    }


    /**
     * Create the panel of the property page
     * @param parent the parent of the panel
     */
    public void createControl(Composite parent) {
        // Without a system short name the composite starts unlocked; otherwise it opens locked to
        // the stored host and directory.
        if (systemShortName == null) {

            msComposite = new ManagedSyncComposite(parent, SWT.NONE, this);
        } else {
            msComposite = new ManagedSyncComposite(parent, SWT.NONE, this,
                    systemShortName, dirName);
        }        
        // Properties set before the control exists are applied here once it is built.
        if (properties != null) {
            msComposite.setProperties(properties);
        }
        setControl(msComposite);

    }
    /**
     * @param properties The properties to set.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
        if (msComposite != null) msComposite.setProperties(properties);
    }
    /**
     * @return Returns the properties.
     */
    public Properties getProperties() {
        //once the panel exists, read the properties from it
        if (msComposite != null) {
            properties = msComposite.getProperties();
            return properties;
        }
        // Before the panel exists, the stored properties are returned trimmed.
        return ManagedSyncComposite.trimProps(properties);
    }

    /**
     * Set the host name and sequential directory in the local panel
     * @param hostName The host name
     * @param dirName The sequential directory information
     */
    public void pushSystemInfo(String hostName, String dirName) {

        // Before the panel exists, the values are held and applied when createControl builds the
        // locked composite.
        if (msComposite != null)
            msComposite.lockHost(hostName, dirName);
        else {
            this.systemShortName = hostName;
            this.dirName = dirName;
        }
    }

    public void handleEvent(Event event) {
        setErrorMessage(event.text);
        // The page is complete only while the composite reports no error text.
        setPageComplete((event.text == null));
    }
}
