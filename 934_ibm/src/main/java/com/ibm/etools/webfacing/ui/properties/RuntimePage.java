/*
 * Preference page that shows one block of runtime text in a two-column grid and attaches a help
 * topic; it has no editable fields. Every event and validation hook inherited from
 * WFPreferencePage is left empty, and performOk accepts without storing anything.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RuntimePage extends WFPreferencePage {

	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");


	public RuntimePage (String title, IWebFacingProject wfProject) {
		super(title, wfProject);
	}
	

	protected Control createContents(Composite parent) {
		// Removes the Restore Defaults and Apply buttons, leaving OK and Cancel as the dialog's
		// actions for this page.
		noDefaultAndApplyButton();
		GridLayout gridLayout = null;
		Composite comp = new Composite(parent, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2 ;
		gridLayout.verticalSpacing = 10 ;
		gridLayout.horizontalSpacing = 10 ;
		gridLayout.marginWidth = 10 ;
		comp.setLayout(gridLayout ) ;

		createLabel ( comp,
								WFPropResourceBundle.RUNTIME_TEXT,
								32,
								2);
		// The help context id is the shared WFPropConstants prefix followed by irun0000, and it is
		// attached to the parent composite rather than to comp.
		WFHelp.setHelp( parent, (new StringBuffer(String.valueOf(WFPropConstants.HELPPREFIX))).append("irun0000").toString());
		return comp;
	}

	
	/**
	 * It is called when the user clicks OK.
	 */
	public boolean performOk() {
		// Nothing is stored, so OK always lets the dialog close.
		return true;
	}
	
	
	@Override
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	
	@Override
	public void widgetSelected(SelectionEvent event) {
	}
	
	
	protected void buttonSelected(SelectionEvent event) {
	}
	
	
	@Override
	public void textModified(ModifyEvent event) {
	}
	
	@Override
	public void textFocusLost(FocusEvent event) {
	}

	
	@Override
	public void validateEntries() {
	}
}
