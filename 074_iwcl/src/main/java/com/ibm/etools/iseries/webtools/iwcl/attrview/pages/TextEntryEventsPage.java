/*
 * Builds the events tab for the WTextEntry tag; its create step fills the page container with one
 * events editor and registers that editor with the page.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class TextEntryEventsPage extends EventsPage {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public TextEntryEventsPage() {
		super(IWCLResources.iwcl_eventsTab);
		tagName = PREFIX + "WTextEntry"; //$NON-NLS-1$
	}

	protected void create() {
		String[] tagnames = new String[1];
		tagnames[0] = tagName;

		// Event names come from the WTextEntry list in IWCLConstants.
		eventsPair = new EventsPair(this, getPageContainer(), IWCLConstants.wTextEntryEvents);

		addPairComponent(eventsPair);
	}
}
