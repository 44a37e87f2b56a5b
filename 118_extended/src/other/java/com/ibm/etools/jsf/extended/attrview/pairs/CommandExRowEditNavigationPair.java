/*
 * Pairs a NavigationRuleTableData model, built from the page and tag path, with a
 * CommandExRowEditNavigationPart, storing both in the inherited HTMLPair fields. The part receives
 * the data, so it is created second.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.extended.attrview.parts.CommandExRowEditNavigationPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CommandExRowEditNavigationPair extends HTMLPair {

	public CommandExRowEditNavigationPair(AVPage page, Composite parent, String[] tagpath) {
		data = new NavigationRuleTableData(page,tagpath,null);

		part = new CommandExRowEditNavigationPart(data, parent, null,false,false,false);
	}
}
