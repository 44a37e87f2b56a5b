package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

/**
 * This page is for IWCL EVENT Tags
 * It displays the events given a tagName
 */
public class ButtonEventsPage extends EventsPage {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	public ButtonEventsPage() {
		super(IWCLResources.iwcl_eventsTab);
		// The tag name is set in the constructor so it is ready before create runs.
		tagName = PREFIX + "WButton";
	}

	protected void create() {
 		String[] nodeNames={tagName};
		// Only the event names listed in the wButton constant are offered on this tab.
		eventsPair = new EventsPair(this, getPageContainer(), IWCLConstants.wButtonEvents);
		addPairComponent(eventsPair);		
	}	
}
