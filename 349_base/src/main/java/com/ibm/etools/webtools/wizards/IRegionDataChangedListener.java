package com.ibm.etools.webtools.wizards;

import java.util.Collection;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Told by the web region wizard it was added to (addRegionDataChangedListener) when a page changes
 * the region data, as the wizard's region aware pages are.
 */
public interface IRegionDataChangedListener {

	/** The region data changed; changed holds the names of the properties that did. */
	void handleRegionDataChanged(IWTRegionData data, Collection changed);
}
