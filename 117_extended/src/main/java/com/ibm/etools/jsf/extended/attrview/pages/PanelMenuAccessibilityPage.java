/*
 * Accessibility page for the extended panelMenu tag: it keeps the inherited tab index field but
 * stores it under the tabIndex attribute, and drops the alt, access key and title fields by
 * overriding their builders with empty methods.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.webedit.common.attrview.data.TabData;

public class PanelMenuAccessibilityPage extends AccessibilityPageBase {

 public PanelMenuAccessibilityPage() {
  tagName = EXTENDED_PREFIX + "panelMenu"; //$NON-NLS-1$
 }
 
 protected void createTabIndex(){
 	super.createTabIndex();
 	TabData data = (TabData)tabIndexPair.getData();
 	data.setAttributeName("tabIndex");
 }
 
 protected void createAlt(){
  //not for panelMenu
 }
 
 protected void createAccessKey(){
  //not for panelMenu
 }
 
 protected void createTitle(){
  //not for panelMenu
 }

 public String getHelpId() {
  return "panelMenu"; //$NON-NLS-1$
 }
}
