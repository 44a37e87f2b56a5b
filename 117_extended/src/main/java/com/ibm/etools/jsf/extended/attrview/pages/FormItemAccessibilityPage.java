/*
 * Accessibility attribute page for the extended formItem tag. Only the alt and tab-index creation
 * steps are emptied, so the inherited createAccessKey still takes effect, and formItem is the help
 * id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Attributeview Accessibility Page for the <formItem> tag
 */
public class FormItemAccessibilityPage extends AccessibilityPageBase {

  public FormItemAccessibilityPage() {
    super();
    tagName = EXTENDED_PREFIX + "formItem"; //$NON-NLS-1$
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
    return "formItem"; //$NON-NLS-1$
  }

}
