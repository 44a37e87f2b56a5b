/*
 * Builds an expanding text part over one of two kinds of layout data, chosen by which constructor
 * was used. The first constructor names a layout property. The second names an area and a
 * position, and can ask for border data instead.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.BorderData;
import com.ibm.etools.webedit.common.attrview.data.LayoutPropertyData;
import com.ibm.etools.webedit.common.attrview.parts.ExpandingTextPart;

import org.eclipse.swt.widgets.Composite;

public class LayoutPair extends HTMLPair {
  private AVPage page;
  private Composite composite;
  private Composite root;
  private String property;
  private String area;
  private int position;
  private boolean border;
  /**
   * Leaves area null, position 0 and border false, so create() always takes the property branch.
   */
  public LayoutPair(AVPage page, String property, Composite composite, Composite root) {
    this.page = page;
    this.composite = composite;
    this.root = root;
    this.property = property;
    createContents();
  }
  /**
   * Leaves property null, so create() chooses by the border flag.
   */
  public LayoutPair(AVPage page, String area, int position, Composite composite, Composite root, boolean border) {
    this.page = page;
    this.composite = composite;
    this.root = root;
    this.area = area;
    this.position = position;
    this.border = border;
    createContents();
  }
  protected void create(){
    // Property set gives LayoutPropertyData(page, property); otherwise border true gives
    // BorderData(page, position); otherwise LayoutPropertyData(page, area, position). For example,
    // the second constructor with border false falls to the third choice.
    data = property != null ? new LayoutPropertyData(page, property) : border ? new BorderData(page, position) : new LayoutPropertyData(page, area, position);
    part = new ExpandingTextPart(data, composite, root, "-");
  }
}
