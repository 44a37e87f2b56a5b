/*
 * Pairs navigation rule table data for the page and labels with the row action navigation part,
 * which shows it under its own first line label. The data must exist before the part is built from
 * it.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.extended.attrview.parts.CommandExRowActionNavigationPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CommandExRowActionNavigationPair extends HTMLPair {

	public CommandExRowActionNavigationPair(final AVPage page, final Composite composite, final String[] labels) {
        data = new NavigationRuleTableData(page, labels, null);
        part = new CommandExRowActionNavigationPart(data, composite, null, false, false, false);
    }

}
