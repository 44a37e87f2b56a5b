package com.ibm.etools.webtools.wizards;

import java.util.Collection;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * A wizard page that shows region data and is told when another page changes it.
 */
public interface IRegionAwareWizardPage {

	void handleRegionDataChanged(IWTRegionData data);

	void handleRegionDataChanged(IWTRegionData data, Collection changed);
}
