/*
 * Sets up the accessibility attribute page for the extended panelFormBox tag. It turns off three
 * inherited creation steps with empty overrides and gives formBox as the help id, leaving the rest
 * to the base class.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class FormBoxAccessibilityPage extends AccessibilityPageBase {
  public FormBoxAccessibilityPage() {
    super();
    tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
  }
  /**
   * @see com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase#createAccessKey()
   */
  protected void createAccessKey() {
    return;
  }
  /**
   * @see com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase#createAlt()
   */
  protected void createAlt() {
    return;
  }
  /**
   * @see com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase#createTabIndex()
   */
  protected void createTabIndex() {
    return;
  }

  public String getHelpId() {
    return "formBox"; //$NON-NLS-1$
  }

}
