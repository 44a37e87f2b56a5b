package com.ibm.etools.webtools.wizards.regiondata;

import java.io.IOException;

import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * One file a web region wizard generates; a visual page wizard page is told which one it shows.
 */
public interface IWTFileData {

	/** The file's display label (a page wizard page uses it as the page title). */
	String getLabel();

	/** The file's code generation template with the given index (a page previews with index 1). */
	IWebRegionTemplate getTemplate(int index) throws IOException;
}
