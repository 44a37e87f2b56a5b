/*
 * Parameter page for the playerShockwave tag that reuses ParameterPage and supplies the generic
 * player parameter title from Messages as its heading.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class ShockwaveParameterPage extends ParameterPage
{
    private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;

    public ShockwaveParameterPage()
    {
        super();
        tagName = EXTENDED_PREFIX + "playerShockwave";
    }
    protected String getTitle()
    {
        return TITLE;
    }
}
