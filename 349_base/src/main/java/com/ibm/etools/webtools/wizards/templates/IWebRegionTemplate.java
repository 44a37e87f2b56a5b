package com.ibm.etools.webtools.wizards.templates;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * A code generation template of a web region wizard: the text of one generated file from the
 * wizard's region data.
 */
public interface IWebRegionTemplate {

	String generate(IWTRegionData rdata);
}
