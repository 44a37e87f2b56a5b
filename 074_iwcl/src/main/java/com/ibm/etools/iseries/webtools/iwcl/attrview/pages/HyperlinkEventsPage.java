/*
 * Events tab for the hyperlink tag, offering the same event list as the button tag.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class HyperlinkEventsPage extends EventsPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public HyperlinkEventsPage() {
		super(IWCLResources.iwcl_eventsTab);
		tagName = PREFIX + "WHyperlink";//$NON-NLS-1$
	}

	protected void create() {
		String[] tags = { tagName };
		// hyperlinks use the button event list
		eventsPair = new EventsPair(this, getPageContainer(), IWCLConstants.wButtonEvents);
		addPairComponent(eventsPair);
	}												   							
}
