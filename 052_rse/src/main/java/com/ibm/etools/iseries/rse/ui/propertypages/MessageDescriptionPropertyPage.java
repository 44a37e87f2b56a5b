/*
 * Builds a read-only, two-column page for an IQSYSMessageDescription showing its ID, message text,
 * help text and severity. Nothing on it is editable, so verifyPageContents always accepts.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the property page for a message description
 */
public class MessageDescriptionPropertyPage extends SystemBasePropertyPage 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved.";

	protected boolean verifyPageContents() 
	{
		return true;
	}

	/**
	 * Fill the page's contents.
	 * This is part of the standard JFace preference page mechanism.
	 */
	protected Control createContentArea(Composite parent) 
	{
		Composite page = SystemWidgetHelpers.createComposite(parent, 2);
		IQSYSMessageDescription msgd = (IQSYSMessageDescription)getElement();

		Label msgIdLabel = SystemWidgetHelpers.createLabeledLabel(page,
				                                                  IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_LABEL, 
				                                                  IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_TOOLTIP, 
				                                                  false);
		// The labeled label's value cell receives the message ID.
		msgIdLabel.setText(msgd.getID());
		
		Label label = SystemWidgetHelpers.createLabel(page, IBMiUIResources.RESID_PROPERTY_MSGTEXT_ROOT_LABEL);
		// A colon is appended here because this prompt is made with plain createLabel rather than
		// createLabeledLabel.
		label.setText(label.getText()+":");
		((GridData) label.getLayoutData()).verticalAlignment = GridData.BEGINNING;
		
		// Multi-line, wrapping and non-editable; the 400-pixel width hint, with no horizontal
		// grab, makes long text wrap at that width instead of stretching the dialog.
		Text text = new Text(page, SWT.MULTI | SWT.WRAP);
		text.setText(msgd.getText());
		text.setEditable(false);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = false;
		data.widthHint = 400;
		text.setLayoutData(data);

		label = SystemWidgetHelpers.createLabel(page, IBMiUIResources.RESID_PROPERTY_MSGHELP_ROOT_LABEL);
		label.setText(label.getText()+":");
		((GridData) label.getLayoutData()).verticalAlignment = GridData.BEGINNING;
		
		// Same layout as the message text so the help wraps at 400 pixels.
		Text help = new Text(page, SWT.MULTI | SWT.WRAP);
		help.setEditable(false);
		help.setText(msgd.getHelp());
		data = new GridData();
		data.grabExcessHorizontalSpace = false;
		data.widthHint = 400;
		help.setLayoutData(data);

		Label msgSevLabel = SystemWidgetHelpers.createLabeledLabel(page, 
				                                                   IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_LABEL, 
						                                           IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_TOOLTIP, 
						                                           false);
		// The integer severity is shown as its decimal string.
		msgSevLabel.setText(new Integer(msgd.getSeverity()).toString());
		
		return page;
	}
}
