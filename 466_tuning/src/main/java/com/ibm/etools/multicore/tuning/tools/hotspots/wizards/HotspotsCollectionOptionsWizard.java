/*
 * Reuses the whole hotspots activity wizard, with its pages, finish handling and activity
 * configuration, and changes only the window title and the titles and messages of its pages.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.IActivityWizard;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

/**
 * Collects hotspots data per the already configured options.
 */
public class HotspotsCollectionOptionsWizard extends HotspotsNewActivityWizard implements IActivityWizard {

    /**
     * Called from the inherited addPages after both page fields are assigned, so it may
     * dereference them.
     */
    @Override
    public void setTitles() {
		setWindowTitle(Messages.NL_HotspotsCollectionOptionsWizard_wizardTitle);
		launchConfigPage.setTitle(Messages.NL_HotspotsCollectionOptionsWizard_launchTitle);
		launchConfigPage.setMessage(Messages.NL_HotspotsCollectionOptionsWizard_launchMessage);
		collectionPage.setTitle(Messages.NL_Hotspot_Detection);
		collectionPage.setDescription(Messages.NL_Data_collection_options);
    }

}
