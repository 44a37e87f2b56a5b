package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.widgets.Composite;

/**
 * Handles the Events Page
 */
public class ImageButtonEventsPage extends EventsPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";//$NON-NLS-1$
	  
	/**
	 * Creates a new ImageButton Events Page
	 */
	public ImageButtonEventsPage()
	{
		super(IWCLResources.iwcl_eventsTab);
		// PREFIX is already set by the superclass constructor, so the tag name carries the
		// document's custom prefix.
		tagName = new StringBuffer().append(PREFIX).append("WImageButton").toString(); //$NON-NLS-1$
	}

	/**
	 * Creates this page.
	 */
	protected void create()
	{
		// Compose the tag names
		String [] tagNames = new String[1];
		// tagNames is built but not passed on in this page.
		tagNames[0] = tagName;

		// Getting the page container.
		Composite container = getPageContainer();

		/* Events */
		eventsPair = new EventsPair(this, container, IWCLConstants.wButtonEvents);
		addPairComponent(eventsPair);		
	}
}
