/*
 * Panel items page reused for the extended panelFormBox tag, with formBox as its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

public class FormBoxItemsPage extends PanelItemsPage {

  public FormBoxItemsPage() {
    super();
    tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
  }
  public String getHelpId() {
    return "formBox"; //$NON-NLS-1$
  }

}
