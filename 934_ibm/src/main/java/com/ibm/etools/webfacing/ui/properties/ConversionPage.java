/*
 * Shows a two-column page holding a single description label and a help context; the event
 * handlers, validateEntries, copyXMLData and updateXMLData all have empty bodies. For a non-null
 * root element, processOK calls copyXMLData when population has not finished and updateXMLData
 * once it has.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class is a place holder for an UNIMPLEMENTED Conversion Page
 */


public class ConversionPage extends WFPreferencePage implements IConversionRulesUpdate {


	private static final String copyRight = 
	  new String( " (C) Copyright Sample Vendor 1999, 2003" );
	/**
	 * Stored from the constructor; no method in this class reads it.
	 */
	protected WFPreferenceDialog preferenceDialog = null;

    public ConversionPage( String title, WFPreferenceDialog dlg )
	{
		// Passes a null project to the three-argument constructor.
		this( title, null, dlg );	
	}
  
    public ConversionPage( String title, IWebFacingProject wfProject, WFPreferenceDialog dlg )
	{
		super( title, wfProject );	
		preferenceDialog = dlg;
	}


    protected Control createContents(Composite parent) {
		noDefaultAndApplyButton();
		GridLayout gridLayout = null;

		Composite comp = new Composite(parent, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 10;
		comp.setLayout(gridLayout);

		// The label spans both grid columns.
		createLabel( comp, WFPropResourceBundle.CONVERSION_TEXT, GridData.HORIZONTAL_ALIGN_BEGINNING , 2);
	
		WFHelp.setHelp(
					  parent,
					  WFPropConstants.HELPPREFIX + "irun0000" );
	
		return comp;
	}
	public boolean performOk()	{
		// Always accepts; the page holds no input to validate.
		return true;
	}
	protected void buttonSelected(SelectionEvent e)	{
	
	}
	public void textModified(ModifyEvent e) {
	
	}
	public void textFocusLost(FocusEvent e) {
	
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	
	}
	public void widgetSelected(SelectionEvent e) {
	
	}
	public void validateEntries()	{
	
	}

	public  void processOK( IBMXMLElement rootElement ) {
	// A null root element leads to no call in either branch.
	if (!getFinishPopulated())	{
		if (rootElement != null)	{
			copyXMLData( rootElement );
		}
	}
	else   {
		if (rootElement != null)	{
			updateXMLData( rootElement );
		}
	}
	}

	public void copyXMLData( IBMXMLElement rootElement ) {

	}
	public void updateXMLData( IBMXMLElement rootElement ) {

	}
}
