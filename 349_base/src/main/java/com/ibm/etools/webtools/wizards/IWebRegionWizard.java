package com.ibm.etools.webtools.wizards;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * A wizard that collects web region data; its pages read and change the data through it.
 */
public interface IWebRegionWizard {

	IWTRegionData getRegionData();
}
