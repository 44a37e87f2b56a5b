/*
 * Builds an events editor. EventsData gets the page, null in place of tag names and the event
 * names to list, and EventsPart shows that data in the parent composite.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.data.EventsData;
import com.ibm.etools.iseries.webtools.iwcl.attrview.parts.EventsPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class EventsPair extends HTMLPair {

	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public EventsPair(AVPage page, Composite parent, String[] eventNames) {
		data = new EventsData(page, null, eventNames);
		part = new EventsPart(data, parent);
	}
}
