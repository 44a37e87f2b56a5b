/*
 * Pairs navigation rule table data, built from the page and labels, with the command button
 * navigation part that displays it. The data is created first because the part's constructor takes
 * it.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.extended.attrview.parts.CommandButtonExNavigationPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class CommandButtonExNavigationPair extends HTMLPair {

	public CommandButtonExNavigationPair(final AVPage page, final Composite composite, final String[] labels) {
        data = new NavigationRuleTableData(page, labels, null);
        part = new CommandButtonExNavigationPart(data, composite, null, false, false, false);
    }

}
