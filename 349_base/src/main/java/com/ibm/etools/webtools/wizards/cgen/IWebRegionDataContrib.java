package com.ibm.etools.webtools.wizards.cgen;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * The data contribution of one code generation model of a web region wizard: the model-specific
 * choices kept next to the wizard's region data it is attached to.
 */
public interface IWebRegionDataContrib {

	void setRegionData(IWTRegionData data);
}
