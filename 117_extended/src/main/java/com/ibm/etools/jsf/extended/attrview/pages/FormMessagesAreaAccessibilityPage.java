/*
 * Accessibility attribute page for the extended formMessagesArea tag, with the access-key, alt and
 * tab-index creation steps replaced by empty bodies.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Attributeview Accessibility Page for the <formMessagesArea> tag
 */
public class FormMessagesAreaAccessibilityPage extends AccessibilityPageBase {

  public FormMessagesAreaAccessibilityPage() {
    super();
    tagName = EXTENDED_PREFIX + "formMessagesArea"; //$NON-NLS-1$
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

  /**
   * The help id is formMessage, which is a different string from the tag name set in the
   * constructor, so the two cannot be derived from each other.
   */
  public String getHelpId() {
    return "formMessage"; //$NON-NLS-1$
  }

}
