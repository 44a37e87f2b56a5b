/*
 * Sets up the attributes view for the convertNumber tag in the same way as the date-time
 * converter, but its single page uses the ConvertNumberAttrsPage class.
 */
package com.ibm.etools.jsf.ri.vct;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.ri.attrview.RiPageSpec;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

public class ConvertNumberVct extends JsfVct {
	 
	public ConvertNumberVct() {
		super(new EmptyVisualizer(), CONVERTNUMBER_FOLDER);
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}

	private static final PageSpec ALL_PAGE =
		new RiPageSpec(
			"ALL_PAGE",
			ResourceHandler.getString("All_8"),
			"com.ibm.etools.jsf.ri.jsfrad001",
			new String[] { "convertNumber" },
			"com.ibm.etools.jsf.ri.attrview.ConvertNumberAttrsPage");

	/**
	 * Depends on ALL_PAGE being declared first, because static initializers run top to bottom and
	 * would otherwise capture null.
	 */
	private static final FolderSpec CONVERTNUMBER_FOLDER =
		new FolderSpec(
			"FOLDER",
			new PageSpec[] { ALL_PAGE }, "com.ibm.etools.jsf.support.attrview.AttributesFolder");

}
