/*
 * Ajax page for panelMenu that only supplies its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AjaxPage;

public class PanelMenuAjaxPage extends AjaxPage {
	public String getHelpId() { return "panelMenu"; }
}
