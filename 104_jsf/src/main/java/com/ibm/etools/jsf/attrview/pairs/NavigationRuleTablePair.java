/*
 * Builds a navigation-rule table for one attribute of the given tags, backed by a SelectData model
 * with no preset items. It extends HTMLPair directly, so it does not get JsfPair's validator
 * removal.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.NavigationRuleTablePart;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavigationRuleTablePair extends HTMLPair {

	public NavigationRuleTablePair(AVPage page, Composite parent, String[] tagName, String tagAttribute){
		data = new SelectData(page, tagName, tagAttribute, null);
		part = new NavigationRuleTablePart(data, parent, null);
	}

	public NavigationRuleTablePair(AVPage page, Composite parent, String[] tagName, String tagAttribute, boolean supportNavigationRuleActionsTable){
		data = new SelectData(page, tagName, tagAttribute, null);
		// Works like the other constructor, but also passes the actions-table flag to the part.
		part = new NavigationRuleTablePart(data, parent, null, supportNavigationRuleActionsTable);
	}

}
