/*
 * Ajax page for panelSection that only supplies its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AjaxPage;

public class PanelSectionAjaxPage extends AjaxPage {
	public String getHelpId() { return "panelSection"; }
}
