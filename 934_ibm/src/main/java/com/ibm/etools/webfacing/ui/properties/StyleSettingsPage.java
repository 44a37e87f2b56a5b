/*
 * Minimal style settings page that shows only a descriptive label in a two-column grid, attaches a
 * help context, and turns off the Default and Apply buttons.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StyleSettingsPage extends StylePreferencePage {

	private final static String copyRight =
	new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");

	/**
	 * This private list hides the inherited objectList, so the preview helpers in
	 * StylePreferencePage keep adding to the parent's list and not to this one.
	 */
	private Vector objectList = new Vector(); // objects added to SWT managed resource

	public StyleSettingsPage(String title) {
		super(title, null);
	}

	public StyleSettingsPage(String title, IWebFacingProject _project) {
		super(title,_project);
	}

	/**
	 * Builds a two-column grid with 10-pixel spacing and margins, adds the description label, and
	 * registers the help context on the parent composite.
	 */
	protected Control createContents(Composite parent)
	{
		// set default and apply button off
		noDefaultAndApplyButton();
		// set gridlayout
		GridLayout gridLayout = null;

	   	// Create composite for the page controls
    	Composite comp = new Composite(parent, SWT.NONE);
		gridLayout = new GridLayout();
	    gridLayout.numColumns = 2;
	    gridLayout.verticalSpacing = 10;
  		gridLayout.horizontalSpacing = 10;
  		gridLayout.marginWidth = 10;
		comp.setLayout(gridLayout);

		// description label
		this.createLabel (comp, WFPropResourceBundle.STYLE_TEXT, 32, 2);

	    WFHelp.setHelp(parent,WFPropConstants.HELPPREFIX +
	                                                "irun0000");

		return  comp;
	}
}
