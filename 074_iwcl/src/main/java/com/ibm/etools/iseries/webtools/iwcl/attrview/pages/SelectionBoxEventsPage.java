/*
 * Builds the events tab for the WSelectionBox tag. create adds one EventsPair, holding the
 * selection box event list from IWCLConstants, to the page container and registers it through
 * addPairComponent.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class SelectionBoxEventsPage extends  EventsPage

{
	public static final String Copyright = "(C) Copyright Example Company 2004  All Rights Reserved.";

	public SelectionBoxEventsPage()
	{  
		super(IWCLResources.iwcl_eventsTab);

        tagName = PREFIX + "WSelectionBox";
	}

	protected void create() {

		String[] tagNames = { tagName };

		eventsPair = new EventsPair(this, getPageContainer(),  IWCLConstants.wSelectionBoxEvents);
		addPairComponent(eventsPair);
	}
}
