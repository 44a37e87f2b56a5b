/*
 * Shows the navigation-rule table inherited from NavigationRuleTablePart and changes only the text
 * of its first label to the request-link navigation message. All constructor arguments pass
 * straight through.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

public class RequestLinkNavigationPart extends NavigationRuleTablePart {

	public RequestLinkNavigationPart(AVData dataComponent, Composite base,
			String id, boolean dispID, boolean dispName, boolean dispIndex) {
		super(dataComponent, base, id, dispID, dispName, dispIndex);
	}

	protected String getFirstLineLabelText() {
		return Messages.UI_PROPPAGE_Requestlink_Basics_Navigation_Label_13;
	}

}
