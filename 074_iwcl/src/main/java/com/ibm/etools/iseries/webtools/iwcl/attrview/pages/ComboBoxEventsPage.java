/*
 * Events tab for the combo box tag, which lists the combo box's events in one events pair.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class ComboBoxEventsPage extends EventsPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public ComboBoxEventsPage() {
		super(IWCLResources.iwcl_eventsTab);
		tagName = PREFIX + "WComboBox";//$NON-NLS-1$
	}

	protected void create() {
		String[] tags = { tagName };
		// The events offered come from the combo box event list in IWCLConstants.
		eventsPair = new EventsPair(this, getPageContainer(), IWCLConstants.wComboBoxEvents);
		addPairComponent(eventsPair);
	}												   							
}
