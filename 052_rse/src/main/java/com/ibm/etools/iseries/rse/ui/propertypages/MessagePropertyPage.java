/*
 * Builds a read-only, two-column panel for an ISeriesMessage showing its ID, text, type, severity
 * and help. Each field uses createLabeledLabel for the prompt and value, and the help body is
 * placed in a bordered, wrapping label spanning both columns. When the message has no help, a
 * resource string is shown instead, and a help context ID is attached to the panel.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This is the property page for the system message
 */
public class MessagePropertyPage extends SystemBasePropertyPage 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * The page has no input, so there is nothing to validate.
	 */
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
		Composite panel = SystemWidgetHelpers.createComposite(parent, 2);
		ISeriesMessage msg = (ISeriesMessage)getElement();

		Label l = SystemWidgetHelpers.createLabeledLabel(panel, 
				                                         IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_LABEL, 
				                                         IBMiUIResources.RESID_PROPERTY_MSGID_ROOT_TOOLTIP, 
				                                         false);
		l.setText(msg.getMessageID());
		grabExcessSpace(l);

		l = SystemWidgetHelpers.createLabeledLabel(panel, 
				                                   IBMiUIResources.RESID_PROPERTY_MSGTEXT_ROOT_LABEL, 
                                                   IBMiUIResources.RESID_PROPERTY_MSGTEXT_ROOT_TOOLTIP, 
                                                   false);
		l.setText(msg.getMessageText());
		grabExcessSpace(l);
		
		l = SystemWidgetHelpers.createLabeledLabel(panel, 
				                                   IBMiUIResources.RESID_PROPERTY_MSGTYPE_ROOT_LABEL, 
					                               IBMiUIResources.RESID_PROPERTY_MSGTYPE_ROOT_TOOLTIP, 
					                               false);
		l.setText(msg.getMessageType());
		grabExcessSpace(l);
		
		l = SystemWidgetHelpers.createLabeledLabel(panel, 
				                                   IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_LABEL, 
                                                   IBMiUIResources.RESID_PROPERTY_MSGSEVERITY_ROOT_TOOLTIP, 
                                                   false);
		l.setText(msg.getMessageSeverity());
		grabExcessSpace(l);		
		
		// The label returned here gets no text; the help body goes into the separate wrapping
		// label created below.
		l = SystemWidgetHelpers.createLabeledLabel(panel, IBMiUIResources.RESID_PROPERTY_MSGHELP_ROOT_LABEL, 
				                                   IBMiUIResources.RESID_PROPERTY_MSGHELP_ROOT_TOOLTIP, false);
		grabExcessSpace(l);
		String help = msg.getMessageHelp();
		
		// When help is null, IBMiUIResources.MSG_CMD_NOMSGHELP is shown so the area is not left
		// blank.
		if (help == null){
			l = createMsgHelpLabel(panel, IBMiUIResources.MSG_CMD_NOMSGHELP, 2);
		    grabExcessSpace(l);		    
		}
		else{
			l = createMsgHelpLabel(panel, help, 2);
		    grabExcessSpace(l);
		}
		
		SystemWidgetHelpers.setCompositeHelp(panel, "com.ibm.etools.iseries.rse.ui.msgp0000");
		return panel;
	}

    /**
     * A convenience method to create a label with word wrap
     */    
	public static Label createMsgHelpLabel(Composite parent, String text, int span) {
    	Label label = new Label(parent, SWT.LEFT|SWT.BORDER|SWT.WRAP);
    	label.setText(text);
    	GridData data = new GridData();
    	data.horizontalSpan = span;
    	data.horizontalAlignment = GridData.FILL;
    	data.widthHint = 300;
    	label.setLayoutData(data);
    	return label;
    }    
}
