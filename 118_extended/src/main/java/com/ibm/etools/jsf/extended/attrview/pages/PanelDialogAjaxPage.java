/*
 * Reuses the inherited Ajax attribute page and only reports "panelDialog" as its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AjaxPage;

public class PanelDialogAjaxPage extends AjaxPage {

	public String getHelpId () {
        return "panelDialog"; //$NON-NLS-1$;
    }
	
	
}
