/*
 * Accessibility attribute page for the extended commandExButton tag, built on
 * AccessibilityPageBase, with commandButtonEx as its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class CommandButtonExAccessibilityPage extends AccessibilityPageBase {

  public CommandButtonExAccessibilityPage() {

    tagName = new StringBuffer(EXTENDED_PREFIX).append("commandExButton").toString(); //$NON-NLS-1$
  }

  public String getHelpId() {
    return "commandButtonEx";
  }
}
