/*
 * Navigation rule table for the extended command button. It reuses NavigationRuleTablePart, except
 * that getFirstLineLabelText returns the button's localized navigation label from Messages; the
 * constructor only forwards its arguments.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class CommandButtonExNavigationPart extends NavigationRuleTablePart {

	public CommandButtonExNavigationPart(AVData data, Composite parent, String title, boolean twoColumn,boolean doubleMouse,boolean readOnly) {
		super(data, parent, title,twoColumn,doubleMouse,readOnly);
	}

	protected String getFirstLineLabelText() {
		return Messages.UI_PROPPAGE_CommandButtonEx_Basics_Navigation_Label_13;
	}
}
