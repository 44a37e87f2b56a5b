/*
 * Sets up the attributes view for the convertDateTime tag. One page spec is wrapped in a folder
 * spec, and the constructor hands that folder to JsfVct together with an empty visualizer.
 */
package com.ibm.etools.jsf.ri.vct;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.ri.attrview.RiPageSpec;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

public class ConvertDateTimeVct extends JsfVct implements IJsfRadHelpIds {
	 
	public ConvertDateTimeVct() {
		super(new EmptyVisualizer(), CONVERTDATETIME_FOLDER);
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}

	private static final PageSpec ALL_PAGE =
		new RiPageSpec(
			"ALL_PAGE",
			ResourceHandler.getString("All_8"),
			"com.ibm.etools.jsf.ri.jsfrad001",
			new String[] { "convertDateTime" },
			"com.ibm.etools.jsf.ri.attrview.InputOutputAllPage");

	/**
	 * Must stay declared after ALL_PAGE, because static fields initialize in textual order and
	 * moving this above would put null into the page array.
	 */
	private static final FolderSpec CONVERTDATETIME_FOLDER =
		new FolderSpec(
			"FOLDER",
			new PageSpec[] { ALL_PAGE }, "com.ibm.etools.jsf.support.attrview.AttributesFolder");

}
