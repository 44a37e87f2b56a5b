/*
 * Navigation rule table for a row edit. It reuses NavigationRuleTablePart, except that
 * getFirstLineLabelText returns the localized row edit navigation label from Messages; the
 * constructor only forwards its arguments to the superclass.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class CommandExRowEditNavigationPart extends NavigationRuleTablePart {

	public CommandExRowEditNavigationPart(AVData data, Composite parent, String title, boolean twoColumn,boolean doubleMouse,boolean readOnly) {
		super(data, parent, title,twoColumn,doubleMouse,readOnly);
	}

	protected String getFirstLineLabelText() {
		return Messages.UI_PROPPAGE_Datagrid_RowEditNavigation_Label_1;
	}
}
