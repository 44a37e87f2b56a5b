/*
 * Parameter page for the extended playerRealPlayer tag: the constructor sets tagName so the
 * inherited parameter editing targets that tag, and getTitle supplies a title loaded from
 * resources.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

/**
 * Parameter page for realPlayer
 */
public class RealPlayerParameterPage extends ParameterPage {
    
    public RealPlayerParameterPage() {
            super();
            tagName = EXTENDED_PREFIX+"playerRealPlayer" ;    
    }
 /**
  * Looked up once, when the class is initialized, and returned unchanged by every getTitle call.
  */
 private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1"); //$NON-NLS-1$

    protected String getTitle() {
        return TITLE;
    }
}
