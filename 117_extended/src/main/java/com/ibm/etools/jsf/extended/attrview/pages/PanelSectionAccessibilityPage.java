/*
 * Accessibility page for the extended panelSection tag; the empty createAlt override drops the alt
 * field and keeps the other inherited fields.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class PanelSectionAccessibilityPage extends AccessibilityPageBase {

 public PanelSectionAccessibilityPage() {
  tagName = EXTENDED_PREFIX + "panelSection"; //$NON-NLS-1$
 }

 protected void createAlt(){
  //not for panelSection
 }
 
 public String getHelpId() {
  return "panelSection"; //$NON-NLS-1$
 }
}
