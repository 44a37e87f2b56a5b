/*
 * Single-page wizard that collects pushable settings for a project. On finish it writes the
 * settings to the project, adds the pushable nature if the project lacks it, and records the host
 * on the project's local pushable adapter. addPages creates the only page, and performFinish
 * copies that page's properties before anything is written, so addPages must have run first.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.PropertyUtils;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.Wizard;

/** 
 * This wizard is used to configure a project from a new configuration or
 * modify configuration settings
 */

public class EnablePushWizard extends Wizard {
    public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


    ManagedSyncPage managedSyncPage;
    IProject tProject;
    /**
     * Rebuilt from the page on every finish; it supplies both the values written to disk and the
     * host name.
     */
    Properties properties;
    
    /**
     * Constructor which sets the project
     * @param tProject The project to configure
     */
    public EnablePushWizard(IProject tProject) {
        super();
        this.tProject = tProject;
        setWindowTitle(PushableUINLS.WIZARD_TITLE);
    }
    
    /** 
     *  @see Wizard#addPages
     */
    public void addPages() {
        managedSyncPage = new ManagedSyncPage(PushableUINLS.MANAGED_SYNC_PAGE_TITLE, this);
        managedSyncPage.setTitle(PushableUINLS.MANAGED_SYNC_PAGE_TITLE);
        managedSyncPage.setDescription(PushableUINLS.MANAGED_SYNC_PAGE_DESP);
        addPage(managedSyncPage);
    }
    
    /**
     * Assemble all the information collected from all property pages
     */
    protected void setProperties() {
        // A fresh object on each call, so keys from an earlier attempt do not carry over.
        properties = new Properties();
        properties.putAll(managedSyncPage.getProperties());
    }

    /**
     * Finalize the wizard by
     * -- Writing out the properties file
     * -- adding the Pushable nature to the project
     * @return status of whether the function is successful
     */
    public boolean performFinish() {
        setProperties();

        try {
            // The properties are written before the nature check, so they are saved even when the
            // project already has the nature.
            PropertyUtils.writeProperties(tProject, properties);
            IProjectDescription des = tProject.getDescription();
            // When the nature is already present, the nature update and the host save are both
            // skipped.
            if (!des.hasNature("com.ibm.etools.pushable.PushableNature")) { //$NON-NLS-1$
                String[]  natures = des.getNatureIds(); 
                // The new nature goes first and the existing ones follow in their order; for
                // example, natures [a, b] become [PushableNature, a, b].
                Vector<String> newNatures = new Vector<String>();
                newNatures.add("com.ibm.etools.pushable.PushableNature"); //$NON-NLS-1$
                for (String nature : natures) {
                    newNatures.add(nature);
                }

                des.setNatureIds(newNatures.toArray(new String[0]));
                // Applies the new nature list to the project before the adapter is looked up and
                // the host is saved.
                tProject.setDescription(des, new NullProgressMonitor());
                          
                LocalPushableResource lpRes = (LocalPushableResource)tProject.getAdapter(LocalPushableResource.class);
                // The host comes from the hostName property; if that key is absent, getProperty
                // returns null and null is passed to setHost.
                if(lpRes != null && lpRes instanceof LocalPushableProject){
                    
                    ((LocalPushableProject)lpRes).setHost(properties.getProperty("com.ibm.etools.pushable.hostName")); //$NON-NLS-1$
                    ((LocalPushableProject)lpRes).save(IResource.FORCE, new NullProgressMonitor());
                
                }
                                
            } 
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three caught exceptions has been printed; returning false
        // tells the wizard that finishing failed.
        return false;
    }
}
