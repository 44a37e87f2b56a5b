/*
 * Same wiring as the button pair, but the navigation table is shown by a CommandLinkPart.
 */
package com.ibm.etools.jsf.ri.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.ri.attrview.parts.CommandLinkPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CommandLinkPair extends HTMLPair {
	public CommandLinkPair(AVPage page, Composite parent, String[] categories){
		data = new NavigationRuleTableData(page, categories, null);
		// Needs data assigned first; label is null, and readOnly, hasMnemonic and fillLine are all
		// false.
		part = new CommandLinkPart(data, parent, null, false, false, false);
	}
}
