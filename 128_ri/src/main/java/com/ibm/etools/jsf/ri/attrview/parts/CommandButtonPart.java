/*
 * Navigation rule table part for command buttons; it passes every constructor argument unchanged
 * to NavigationRuleTablePart and only supplies its own first-line label text.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.jsf.ri.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class CommandButtonPart extends NavigationRuleTablePart {
	public CommandButtonPart(AVData data, Composite parent, String label, boolean readOnly, boolean hasMnemonic, boolean fillLine){
		super(data, parent, label, readOnly, hasMnemonic, fillLine);
	}
	
	/**
	 * Returns the button's navigation label from Messages as the text of the table's first line.
	 */
	protected String getFirstLineLabelText() {
		return Messages.CommandButtonPage_Navigation_Label;
	}

}
