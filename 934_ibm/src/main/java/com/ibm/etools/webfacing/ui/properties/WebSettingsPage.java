/*
 * Shows a read-only web settings property page. Its only content is a description chosen by the
 * project's J2EE level, followed by an empty composite and a help link. The page has no Default or
 * Apply buttons, no validation, and no listener that does anything. performOk always succeeds, and
 * performOkUpdateXML always reports that nothing was changed.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.wizard.common.IJ2EESelectionChanged;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * WebSettingsPage displays the web settings page for the project's J2EE level.
 */
public class WebSettingsPage
	extends WFPreferencePage
	implements IJ2EESelectionChanged {

	private static final String copyRight =
		new String(
			"(C) Copyright Sample Vendor 1999-2011 all rights reserved"); //$NON-NLS-1$

	private String originalJ2EELevel;
	private boolean disableControls = false;

	/**
	 * Constructor for WebSettingsPage.
	 */
	public WebSettingsPage(String title, IWebFacingProject _project) {
		super(title, _project);
	}

	protected Control createContents(Composite parent) {
		contentCreated = true;
		noDefaultAndApplyButton();
		GridData gd = null;

		Composite pageComp = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		pageComp.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		pageComp.setLayout(gridLayout);
		wfProject.getProject();
		// The level is compared against fixed identifiers. A level that matches none of them gets
		// no description, and a null level would throw NullPointerException on equals.
		String J2EELevel = wfProject.getProjectJ2EELevel();
		if (J2EELevel.equals("JAVA_EE_6_0")) {
			// Only the Java EE 6 level sets this flag.
			disableControls = true;
			createPageDescription(pageComp, WFPropResourceBundle.WEB_TITLE_4);
		} else if (J2EELevel.equals("JAVA_EE_5_0")) {
			createPageDescription(pageComp, WFPropResourceBundle.WEB_TITLE_0);
		} else if (J2EELevel.equals("J2EE_1_4")) {
			createPageDescription(pageComp, WFPropResourceBundle.WEB_TITLE_1);
		} else if (J2EELevel.equals("J2EE_1_2")) {
			createPageDescription(pageComp, WFPropResourceBundle.WEB_TITLE_2);
		} else if (J2EELevel.equals("J2EE_1_3")) {
			createPageDescription(pageComp, WFPropResourceBundle.WEB_TITLE_3);
		}

		// Empty composite that takes the next grid cell beneath the description.
		new Composite(pageComp, SWT.NONE);

		WFHelp.setHelp(
			parent,
			WebFacingPlugin.HELPPREFIX + "iweb0000"); //$NON-NLS-1$

		populatePage();
		return pageComp;
	}

	protected void populatePage() {
		wfProject.getProjectJ2EELevel();
		// Marks the page as populated; nothing is read into controls here.
		setFinishPopulated(true);
	}

	/**
	 * Level changes are ignored; the description is chosen only once, when the contents are built.
	 */
	public void j2EESelectionChanged(String newLevel) {
	}

	public boolean performOk() {
		return true;
	}

	/**
	 * Always returns false, because this page has no XML settings to update.
	 */
	public boolean performOkUpdateXML() {
		boolean rv = false;
		return rv;
	}

	public void widgetDefaultSelected(SelectionEvent event) {}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {}

	public void textFocusLost(FocusEvent event) {}

	/**
	 * textModified - does nothing, there is no validation in the WebSettingsPage
	 */
	public void textModified(ModifyEvent event) {
	}

	public void validateEntries() {
	}

}
