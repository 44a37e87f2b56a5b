/*
 * Pairs navigation rule table data for the page and labels with the row edit navigation part,
 * which displays that data. The data is assigned first so the part can be constructed from it.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.extended.attrview.parts.CommandExRowEditNavigationPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CommandExRowEditNavigationPair extends HTMLPair {

	public CommandExRowEditNavigationPair(final AVPage page, final Composite composite, final String[] labels) {
        data = new NavigationRuleTableData(page, labels, null);
        part = new CommandExRowEditNavigationPart(data, composite, null, false, false, false);
    }

}
