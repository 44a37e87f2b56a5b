/*
 * Pairs a NavigationRuleTableData model with a RequestLinkNavigationPart and fills the inherited
 * data and part fields of the HTML pair. Unlike the table editor pairs, its constructor takes no
 * title argument.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.NavigationRuleTableData;
import com.ibm.etools.jsf.extended.attrview.parts.RequestLinkNavigationPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class RequestLinkNavigationPair extends HTMLPair {

	public RequestLinkNavigationPair(AVPage page, Composite parent, String[] tagpath) {
		data = new NavigationRuleTableData(page,tagpath,null);

		part = new RequestLinkNavigationPart(data, parent, null, false,false,false);
	}
}
