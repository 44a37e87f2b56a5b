/*
 * Supplies the events tab for the prefixed WTextArea tag, the same tag that TextAreaPage edits.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.EventsPair;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

/**
 * TextArea events attribute page
 */
public class TextAreaEventsPage extends EventsPage
{
    public static final String Copyright = "(C) Copyright Example Co. 2004  All Rights Reserved.";

    public TextAreaEventsPage()
    {
        super(IWCLResources.iwcl_eventsTab);
        tagName = new StringBuffer(String.valueOf(PREFIX)).append("WTextArea")
                .toString();
    }

    protected void create()
    {
        (new String[1])[0] = tagName;

        // The single events pair is built over the IWCLConstants.wTextEntryEvents set and
        // registered with the page.
        eventsPair = new EventsPair(this, getPageContainer(),
                IWCLConstants.wTextEntryEvents);
        addPairComponent(eventsPair);
    }
}
