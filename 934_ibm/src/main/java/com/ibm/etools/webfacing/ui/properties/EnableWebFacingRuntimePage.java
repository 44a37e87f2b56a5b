/*
 * Builds a preference page with no input controls, whose description text depends on whether the
 * plugin reports the runtime as enabled. createContents lays out one composite, picks one of two
 * descriptions, adds an empty entry composite and then calls populatePage, which only sets the
 * finish-populated flag. performOk always returns true and performOkUpdateXML always returns
 * false, while the event handlers and validateEntries do nothing.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EnableWebFacingRuntimePage extends WFPreferencePage {
	 private static final String copyRight = new String("(C) Copyright Sample Software Co. 1999-2005 all rights reserved");
	 
	 private String originalJ2EELevel;
	 private boolean disableControls = false;

	public EnableWebFacingRuntimePage(String title, IWebFacingProject _project) {
         super(title, _project);

	}

protected Control createContents(Composite parent) {

	contentCreated = true;
	// Disable 'Default' and "Apply' buttons
	noDefaultAndApplyButton();

	// main composite for this control
	Composite composite = null;
	GridData gd = null;

	composite = new Composite(parent, SWT.NULL);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	composite.setLayoutData(gd);

	GridLayout gridLayout = new GridLayout();
	gridLayout.verticalSpacing = 10;
	gridLayout.marginWidth = 10;
	composite.setLayout(gridLayout);

    // Get the project
    wfProject.getProject();
    
    // This is checked once, while the contents are being built.
    if ( WebFacingPlugin.isWHTEnabled() ) {
        createPageDescription(composite, WFPropResourceBundle.WHT_ENABLED_DESC);
    }
    else {
        createPageDescription(composite, WFPropResourceBundle.WHT_NOT_ENABLED_DESC);
    }

    /*-----------------------------------------------------
     * build the entry widgets for this page
     * ----------------------------------------------------*/

		Composite compEntry = new Composite(composite, SWT.NONE);

	// populate the page's controls
	populatePage();

	return composite;
}

 /**
  * Only the flag is set, because the page has no fields to fill.
  */
 protected void populatePage(){

	// Set the finish populated flag
	setFinishPopulated(true);
}

/**
 * The result is always true, so this page never holds back the dialog's OK.
 */
public boolean performOk() {
		boolean rv = true;
      
     return rv;
}

/**
 * The result is always false.
 */
public boolean performOkUpdateXML() {
	boolean rv = false;
	
	
	return rv;
}

public void widgetDefaultSelected(SelectionEvent event) {
}

public void widgetSelected(SelectionEvent event) {
}

public void textFocusLost(org.eclipse.swt.events.FocusEvent event) {
}

public void textModified(ModifyEvent event) {
	}

public void validateEntries() {
}
}
