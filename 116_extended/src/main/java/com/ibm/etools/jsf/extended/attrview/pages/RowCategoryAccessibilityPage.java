/*
 * Accessibility page for the extended panelRowCategory tag, showing one tab index field that edits
 * the tag's tabindex attribute.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;

public class RowCategoryAccessibilityPage extends AccessibilityPageBase
{
  private Composite container = null;

  public RowCategoryAccessibilityPage()
  {
    super();
    tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelRowCategory").toString();
  }

  protected void create()
  {
    container = createPageContainer(2);
    // The area for the tab index pair sits inside a two-column page container, and the pair gets
    // container settings 1 and 3.
    parent = createAreaComposite(container, 7);
    tabIndexPair = new TabPair(this, new String[] { tagName }, "tabindex", parent, TABINDEX);
    resetPairContainer(tabIndexPair, 1, 3);
    addPairComponent(tabIndexPair);
  }

}
