/*
 * Builds the events tab for the WRadioButtonGroup tag. create places one EventsPair, holding the
 * radio button group event list from IWCLConstants, on the page container and registers it with
 * addPairComponent.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class RadioButtonGroupEventsPage extends  EventsPage

{
	public static final String Copyright = "(C) Copyright Example Company 2004  All Rights Reserved.";

	public RadioButtonGroupEventsPage()
	{  
		super(IWCLResources.iwcl_eventsTab);

        tagName = PREFIX + "WRadioButtonGroup";
	}

	protected void create() {

		String[] tagNames = { tagName };

		eventsPair = new EventsPair(this, getPageContainer(),  IWCLConstants.wRadioButtonGroupEvents);
		addPairComponent(eventsPair);
	}
}
